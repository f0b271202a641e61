/*
 * Records the creating thread's dispatcher so that checkAccess reports, and verifyAccess enforces
 * with a UniException, whether the caller is that dispatcher's thread.
 */
package run.kit.events;

import run.kit.common.UniException;

public
class DispatcherObject
{
	private Dispatcher dispatcher;

	protected
	DispatcherObject() {
		this.dispatcher = Dispatcher.getCurrent();
	}

	public
	Dispatcher getDispatcher(){ return this.dispatcher; }

	public
	boolean checkAccess(){
		Dispatcher dispatcher = this.dispatcher;
		return Thread.currentThread() == dispatcher.getThread();
	}

	public
	void verifyAccess()
	throws UniException {
		Dispatcher dispatcher = this.dispatcher;
		if(Thread.currentThread() != dispatcher.getThread()){
			throw new UniException("can't access");
		}
	}
}
