package run.kit.task;

import java.util.Vector;

import run.kit.common.UniException;
import run.kit.state.StateContext;
import run.kit.utils.StringUtils;

/**
 * Task is a piece of individual work performed by a task engine.<br>
 * You may perform your task in a synchronous or asynchronous pattern.<br>
 * If your task in executed in a synchronous way(compared with asynchronous), <br>
 * the corresp.task engine simply executes the task by calling{@link #run()} directly.<br>
 *
 */
public class Task implements StateContext, Runnable{
	
	public static final String TASK_NAME = "task";
	
	private Vector<Task> dependencies;
	private Throwable failure;
	private Task finalized;
	
	private TaskThread thread;
	private TaskDecl decl;
	private TaskArgs args;
	
	private TaskState state;
	private Vector<TaskAction> actions;
	
	/**
	 * Protected constructor, prevent from manually instantiation.
	 * 
	 * @param decl 	the corresp.task declaration
	 * @param args	task arguments
	 */
	protected Task(TaskDecl decl, TaskArgs args) throws UniException {
		// Both decl and args are required; a new task starts in Normal with an empty action list.
		if(decl == null)
			throw new UniException("args.decl.null");
		if(args == null)
			throw new UniException("args.args.null");
		
		this.decl = decl;
		this.args = args;
		
		state = TaskState.Normal;
		actions = new Vector<TaskAction>();
	}
	
	/**
	 * Gets the declaration through which this task is made.
	 * 
	 * @return	the declaration.
	 */
	public TaskDecl getDecl(){
		return decl;
	}
	
	/**
	 * Gets his arguments.
	 */
	public TaskArgs getArgs(){
		return args;
	}
	
	/**
	 * Gets the state of this task.
	 */
	@Override
	public TaskState getState(){
		return state;
	}
	
	/**
	 * Gets whether this task is in the specified state.
	 */
	public boolean is(TaskState state){
		// A null argument always yields false.
		return state != null && state == this.state;
	}
	
	/**
	 * Gets the throwable that causes this task failing.<br>
	 * null is returned if reason of the failure unknown or this task is not failed at all.
	 * 
	 * @return 	null, or the throwable
	 */
	public Throwable getFailure(){
		return failure;
	}
	
	/**
	 * Gets the thread of this task executed asynchronously.
	 * 
	 * @return 	null, the task is executed synchronously
	 */
	public Thread getThread(){
		return thread;
	}
	
	/**
	 * Gets count of registered actions.
	 */
	public int getActionsCount(){
		return actions.size();
	}
	
	/**
	 * Gets the {@link TaskAction} at the specified index.
	 * 
	 * @param index	the index
	 */
	public TaskAction getActionAt(int index) throws UniException{
		// Out-of-range indexes return null rather than throwing.
		if(index < 0)
			return null;
		if(index >= actions.size())
			return null;
		return actions.elementAt(index);
	}
	
	/**
	 * Defines a action that is to be executed before all.
	 * 
	 * @param action	the action
	 */
	public void doFirst(TaskAction action) throws UniException{
		if(action == null)
			throw new UniException("args.action.null");
		// Inserting at index 0 puts the latest doFirst ahead of all earlier ones in the list.
		actions.add(0, action);
	}
	
	/**
	 * Defines a action that is to be executed after all.
	 * 
	 * @param action	the action
	 */
	public void doLast(TaskAction action) throws UniException{
		if(action == null)
			throw new UniException("args.action.null");
		actions.addElement(action);
	}
	
	/**
	 * Defines the dependent tasks.
	 */
	public void dependsOn(String... taskNames) throws UniException{
		if(taskNames == null)
			throw new UniException("args.taskNames.null");
	}
	
	/**
	 * Defines the dependent task.
	 */
	public void dependsOn(String taskName) throws UniException{
		if(StringUtils.isNullOrEmpty(taskName))
			throw new UniException("args.taskName.empty");
	}
	
	/**
	 * Defines the dependent task.
	 */
	public void dependsOn(Task task) throws UniException{
		if(task == null)
			throw new UniException("args.action.null");
	}
	
	/**
	 * Defines this task finalized by.
	 */
	public void finalizedBy(Task task) throws UniException{
		if(task == null)
			throw new UniException("args.action.null");
	}
	
	/**
	 * Defines that this task must run after the specified task.
	 */
	public void mustRunAfter(String taskName) throws UniException{
		if(StringUtils.isNullOrEmpty(taskName))
			throw new UniException("args.taskName.empty");
	}
	
	/**
	 * Defines that this task must run after the specified task.
	 */
	public void mustRunAfter(Task task) throws UniException{
		if(task == null)
			throw new UniException("args.action.null");
	}
	
	/**
	 * Causes this task failing.
	 * 
	 * @param reason	the reason
	 */
	protected void fail(Throwable reason) throws UniException{
		// The reason is stored before the transition, so listeners notified during state.fail can
		// already read getFailure(). In Normal, Initializing or Completed the transition throws,
		// but the stored failure is still replaced.
		this.failure = reason;
		state.fail(this);
	}
	
	void initialize() throws UniException{
		// These delegate to the current state; a call the state does not allow throws a
		// UniException.
		state.initialize(this);
	}
	
	void execute() throws UniException{
		state.execute(this);
	}
	
	void complete() throws UniException{
		state.complete(this);
	}
	
	void changeState(TaskState newState){
		TaskState oldState = state;
		// Setting the same state again is a no-op and notifies nobody.
		if(oldState == newState)
			return;
		
		state = newState;
		
		// The listener is called after the field changes, so inside stateChanged getState()
		// already returns newState.
		TaskArgs args = this.args;
		if(args == null)
			return;
		
		TaskListener l = args.getListener();
		if(l == null)
			return;
		
		l.stateChanged(this, newState, oldState);
	}
	
	/**
	 * Starts an sub-thread to run this task.
	 */
	void threadRun(){
		// The field is set before start(), so getThread() is non-null once the thread begins
		// running.
		thread = new TaskThread(this);
		thread.start();
	}

	@Override
	public void run() {
	}
}
