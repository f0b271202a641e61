/*
 * Runs a background thread that waits on this object's monitor and, each time it is notified,
 * calls its dispatcher's dispatch once; an interrupt ends the loop. start acts only while no
 * thread is held, and interrupt only while one is.
 */
package run.kit.events;

import run.kit.logging.Logger;

public
class DispatchThread
implements Runnable
{
	private Thread thread;
	private boolean waiting;
	private Dispatcher dispatcher;

	DispatchThread(Dispatcher dispatcher){
		this.dispatcher = dispatcher;
	}

	public Dispatcher getDispatcher(){ return this.dispatcher; }
	public boolean isWaiting(){ return this.waiting; }

	public void interrupt(){
		if(this.thread == null){
			return;
		}
		this.thread.interrupt();
		this.thread = null;
	}

	public void start(){
		if(this.thread != null){
			return;
		}
		this.thread = new Thread(this);
		this.thread.start();
	}

	@Override
	public
	void run(){
		this.waiting = true;
		Dispatcher dispatcher = this.dispatcher;
		try{
			while(this.waiting){
synchronized(this){
				this.wait();
				try{
					// Runtime exceptions are logged so that one failing dispatch does not end the
					// loop.
					dispatcher.dispatch();
				}
				catch(RuntimeException exception){
					Logger.error(exception);
				}
}
			}
		}
		catch(InterruptedException exception){
		}
		this.waiting = false;
	} // run
}
