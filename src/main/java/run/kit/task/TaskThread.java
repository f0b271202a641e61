package run.kit.task;

import run.kit.logging.Logger;

/**
 * The corresponding thread of a task that is executed asynchronously.
 *
 */
public class TaskThread extends Thread {
	
	private Task task;
	
	TaskThread(Task task){
		this.task = task;
	}
	
	@Override
	public void run(){
		Task ctx = task;
		try {
			// Same steps as the blocking path, but any throwable becomes fail(); an error from
			// fail itself is only logged, since nothing else can catch it on this thread.
			ctx.changeState(TaskState.Executing);
			ctx.run();
			ctx.complete();
		} catch (Throwable e) {
			try {
				ctx.fail(e);
			} catch (Throwable te) {
				Logger.error(te);
			}
		}
	}
}
