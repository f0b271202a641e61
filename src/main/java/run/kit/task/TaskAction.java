package run.kit.task;

import run.kit.utils.Descriptive;
import run.kit.utils.Progress;

/**
 * An action is a piece of logic executed in the process of a task.
 *
 */
public abstract class TaskAction implements Descriptive {
	
	/**
	 * Runs the action.
	 * 
	 * @param task 	the task currently running
	 */
	public void run(Task task, Progress progress){
	}
}
