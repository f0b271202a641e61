package run.kit.task;

import run.kit.common.UniException;
import run.kit.state.State;

/**
 * States of the task.<br>
 * The corresponding state stored in the field {@link Task#state} is changed during the lifecycle of a task.<br>
 *
 */
public enum TaskState implements State{
	
	/**
	 * Index 0.
	 */
	Normal{
		@Override
		void initialize(Task ctx) throws UniException{
			ctx.changeState(Initializing);
		}
	},
	
	/**
	 * Index 1.
	 */
	Initializing{
		@Override
		void execute(Task ctx) throws UniException{
			TaskArgs args = ctx.getArgs();
			// Without args the task blocks, matching the TaskArgs default.
			boolean block = args == null ? true : args.isBlocked();
			
			//run the task directly
			if(block){
				// Blocking path: run() and complete() both finish on the caller's thread before
				// execute returns.
				ctx.changeState(Executing);
				ctx.run();
				ctx.complete();
			} else {
				//run the task in a standalone thread.
				ctx.threadRun();
			}
		}
	},
	
	/**
	 * Index 2.
	 */
	Executing{
		// A repeated execute while Executing is ignored rather than rejected.
		@Override
		void execute(Task ctx) throws UniException{
		}
		
		@Override
		void complete(Task ctx) throws UniException{
			ctx.changeState(Completed);
			// Removal from the group happens after listeners have seen Completed.
			ctx.getDecl().getGroup().remove(ctx);
		}
		
		@Override
		void fail(Task ctx) throws UniException{
			ctx.changeState(Failed);
			ctx.getDecl().getGroup().remove(ctx);
		}
	},
	
	/**
	 * Index 3.<br>
	 * Terminates.
	 */
	Completed,
	
	/**
	 * Index 4.<br>
	 * Terminates.
	 */
	Failed{
		// Failed absorbs late complete or fail calls, so they do not throw.
		@Override
		void complete(Task ctx) throws UniException{
		}
		
		@Override
		void fail(Task ctx) throws UniException{
		}
	}
	;
	
	/**
	 * Fallback for every transition a constant does not override. The message pairs the current
	 * state with itself, e.g. "Completed > Completed".
	 */
	void initialize(Task ctx) throws UniException{
		throw new UniException(ctx.getState().name() + " > " + name());
	}
	
	void execute(Task ctx) throws UniException{
		throw new UniException(ctx.getState().name() + " > " + name());
	}
	
	void complete(Task ctx) throws UniException{
		throw new UniException(ctx.getState().name() + " > " + name());
	}
	
	void fail(Task ctx) throws UniException{
		throw new UniException(ctx.getState().name() + " > " + name());
	}
}
