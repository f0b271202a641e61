package run.kit.task;

import run.kit.common.UniException;

/**
 * A declaration of a corresponding task.
 *
 */
public class TaskDecl {
	
	private TaskGroup group;
	private Class<? extends Task> type;
	private String name;
	
	/**
	 * Constructor. invoked when registering a task.
	 * 
	 * @param group	the target task group
	 * @param type	the type of the new task
	 * @param name	the name of the new task
	 */
	TaskDecl(TaskGroup group, Class<? extends Task> type, String name) throws UniException{
		// No checks here; TaskGroup.declare validates type and name before calling this
		// package-private constructor.
		this.group = group;
		this.type = type;
		this.name = name;
	}
	
	public TaskGroup getGroup(){
		return group;
	}
	
	public Class<? extends Task> getType(){
		return type;
	}
	
	public String getName(){
		return name;
	}
}
