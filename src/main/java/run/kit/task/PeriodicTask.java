package run.kit.task;

import run.kit.common.UniException;

/**
 * A task that is able to repeatedly executed with the same arguments.
 */
public class PeriodicTask extends Task {
	
	/**
	 * Protected constructor.
	 * 
	 * @param decl 	the corresp.declaration
	 * @param args	the arguments
	 */
	protected PeriodicTask(TaskDecl decl, TaskArgs args) throws UniException {
		// Same rule as Task: decl and args must both be non-null, or a UniException is thrown.
		super(decl, args);
	}
}
