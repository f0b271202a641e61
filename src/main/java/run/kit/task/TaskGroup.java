package run.kit.task;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import run.kit.common.UniException;
import run.kit.utils.StringUtils;

/**
 * The task group containing a set of tasks.
 *
 */
public class TaskGroup {
	
	/**
	 * decls is keyed by task name; tasks holds running instances until they complete or fail.
	 */
	private ConcurrentHashMap<String, TaskDecl> decls;
	private Vector<Task> tasks;
	
	public TaskGroup(){
		decls = new ConcurrentHashMap<String, TaskDecl>();
		tasks = new Vector<Task>();
	}
	
	/**
	 * Declares a task.
	 * 
	 * @param type	the task class
	 * @param name	the unique task name
	 * @return		the decl
	 */
	public TaskDecl declare(Class<? extends Task> type, String name) throws UniException{
		if(type == null)
			throw new UniException("args.type.null");
		if(!StringUtils.validName(name))
			throw new UniException("args.name.invalid");
		
		ConcurrentHashMap<String, TaskDecl> decls = this.decls;
		// Locking the map makes the exists check and the put one step, so two callers cannot both
		// declare the same name.
		synchronized (decls) {
			if(decls.containsKey(name))
				throw new UniException("args.name.exists");
			
			TaskDecl decl = new TaskDecl(this, type, name);
			decls.put(name, decl);
			
			return decl;
		}
	}
	
	/**
	 * Removes a task declaration by the specified name.
	 */
	public boolean remove(String name) throws UniException{
		if(!StringUtils.validName(name))
			throw new UniException("args.name.invalid");
		
		ConcurrentHashMap<String, TaskDecl> decls = this.decls;
		synchronized (decls) {
			if(decls.remove(name) == null)
				throw new UniException("args.name.notExists");
			return true;
		}
	}
	
	/**
	 * Gets all the task names declared in this group.
	 */
	public List<String> getDeclNames(List<String> v){
		if(v == null)
			v = new ArrayList<>();
		v.addAll(decls.keySet());
		return v;
	}
	
	/**
	 * Gets whether a task decl by the specified name exists in this group.
	 */
	public boolean hasDecl(String name){
		return getDecl(name) != null;
	}
	
	/**
	 * Gets the task decl corresponding to the specified name.
	 */
	public TaskDecl getDecl(String name){
		// An invalid name returns null rather than throwing.
		if(!StringUtils.validQualifiedName(name))
			return null;
		return decls.get(name);
	}
	
	/**
	 * Gets all tasks executing in this group.
	 */
	public List<Task> getTasks(List<Task> v){
		if(v == null)
			v = new ArrayList<>();
		v.addAll(tasks);
		return v;
	}
	
	/**
	 * Executes a registered task by name. 
	 * 
	 * @param name		the name of the task
	 * @param args		arguments for the task job
	 */
	public void execute(String name, TaskArgs args) throws UniException{
		if(!StringUtils.validName(name))
			throw new UniException("args.taskName.invalid:" + name);
		
		TaskDecl decl = decls.get(name);
		if(decl == null)
			throw new UniException("args.taskName.notExists:" + name);
		
		Class<? extends Task> type = decl.getType();
		try{
			// The type must declare a constructor taking (TaskDecl, TaskArgs); reflection failures
			// are rethrown wrapped in a UniException.
			Task mt = type.getDeclaredConstructor(TaskDecl.class, TaskArgs.class).newInstance(decl, args);
			// Added before initialize so the task is listed while it runs; the Executing state
			// removes it on complete or fail.
			tasks.addElement(mt);
			
			try {
				mt.initialize();
				mt.execute();
			} catch (Throwable e) {
				mt.fail(e);
			}
			
		} catch(UniException ue){
			throw ue;
		} catch (Exception e) {
			throw new UniException(e);
		}
	}
	
	/**
	 * Called by TaskState when a task leaves Executing for Completed or Failed.
	 */
	void remove(Task task){
		if(task == null)
			return;
		tasks.remove(task);
	}
}
