package run.kit.task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import run.kit.common.UniException;

/**
 * The singleton of the managed context of time-consumed tasks.<br>
 *
 */
public class TaskManager extends TaskGroup {
	
	private static TaskManager singleton;
	
	static {
		// Created eagerly at class load, so instance() never returns null.
		singleton = new TaskManager();
	}
	
	protected ConcurrentHashMap<Class<? extends TaskGroup>, TaskGroup> groups;
	
	protected TaskManager(){
		groups = new ConcurrentHashMap<>();
		// The manager registers itself under its own runtime class, so it appears in getGroups and
		// getGroup.
		groups.put(getClass(), this);
	}
	
	/**
	 * Gets the singleton instance of this class.
	 * 
	 * @return	the singleton
	 */
	public static TaskManager instance(){
		return singleton;
	}
	
	/**
	 * Registers the specified task group to this context.
	 * 
	 * @param group		the group
	 */
	public void register(TaskGroup group) throws UniException{
		if(group == null)
			throw new UniException("args.group.null");
		
		// Groups are keyed by runtime class: at most one group per class, and a second instance of
		// the same class is rejected.
		Class<? extends TaskGroup> classT = group.getClass();
		ConcurrentHashMap<Class<? extends TaskGroup>, TaskGroup> groups = this.groups;
		synchronized (groups) {
			if(groups.containsKey(classT))
				throw new UniException("args.group.exists");
			
			groups.put(classT, group);
		}
	}
	
	/**
	 * Unregisters the specified task group.
	 * 
	 * @param group		the group
	 */
	public void unregister(TaskGroup group) throws UniException{
		if(group == null)
			throw new UniException("args.group.null");
		
		// Removes whatever group is stored under this class, even if it is a different instance
		// from the argument.
		Class<? extends TaskGroup> classT = group.getClass();
		ConcurrentHashMap<Class<? extends TaskGroup>, TaskGroup> groups = this.groups;
		synchronized (groups) {
			if(!groups.containsKey(classT))
				throw new UniException("args.group.notExists");
			
			groups.remove(classT);
		}
	}
	
	/**
	 * Gets whether one task group is registered in this context.
	 * 
	 * @param group		the specified task group
	 * @return			true for registered, false for unregistered.
	 */
	public boolean isRegistered(TaskGroup group){
		if(group == null)
			return false;
		
		Class<? extends TaskGroup> classT = group.getClass();
		// Identity comparison: another instance of the same class counts as unregistered.
		return groups.get(classT) == group;
	}
	
	/**
	 * Gets the task group identified by the specified type. 
	 * 
	 * @param classT 	the type of a registered task group.
	 * @return			null, or a matched task group
	 */
	public TaskGroup getGroup(Class<? extends TaskGroup> classT){
		if(classT == null)
			return null;
		return groups.get(classT);
	}
	
	/**
	 * Gets all the registered task group managed in this context.
	 * 
	 * @return the collection contained into the list argument.
	 */
	public List<TaskGroup> getGroups(List<TaskGroup> v){
		if(v == null)
			v = new ArrayList<>();
		v.addAll(groups.values());
		return v;
	}
}
