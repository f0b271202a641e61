/*
 * Carries per-run task options: a listener that Task.changeState notifies on each state change, a
 * progress object, and the blocked flag that TaskState.Initializing reads to run the task inline
 * or on a TaskThread.
 */
package run.kit.task;

import run.kit.common.UniException;
import run.kit.utils.Progress;

/**
 * Arguments for a task.<br>
 *
 */
public class TaskArgs {
	
	private boolean blocked;
	private boolean autoCloseable;
	private boolean repeatable;
	
	private TaskListener listener;
	private Progress progress;
	
	public TaskArgs(TaskListener listener, Progress progress) throws UniException{
		// Defaults to blocked, so the task runs on the calling thread.
		this(true, listener, progress);
	}
	
	public TaskArgs(boolean blocked, TaskListener listener, Progress progress) throws UniException{
		this.blocked = blocked;
		this.listener = listener;
		this.progress = progress;
	}
	
	public TaskListener getListener(){
		return listener;
	}
	public Progress getProgress(){
		return progress;
	}
	
	public boolean isBlocked(){
		return blocked;
	}
	public boolean isRepeatable(){
		return repeatable;
	}
	public boolean isAutoCloseable(){
		return autoCloseable;
	}
}
