/*
 * Keeps one dispatcher per thread in a shared static map, created on first use by getCurrent, and
 * holds a list of Dispatchable items that dispatch runs in turn. Adding an EventEmitter also sets
 * its dispatcher field, so its emit can wake this dispatcher's optional DispatchThread.
 * startDispatchThread creates that thread at most once until interruptDispatchThread clears it.
 */
package run.kit.events;

import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import run.kit.common.UniException;

public final
class Dispatcher
implements Dispatchable
{
	private static final ConcurrentHashMap<Thread, Dispatcher> map = new ConcurrentHashMap<>();

	public static
	Dispatcher getCurrent(){
		final ConcurrentHashMap<Thread, Dispatcher> map = Dispatcher.map;
		Thread thread = Thread.currentThread();
		Dispatcher dispatcher = map.get(thread);
		if(dispatcher != null){
			return dispatcher;
		}
// The second lookup under the lock keeps a single dispatcher stored per thread.
synchronized(map){
		dispatcher = map.get(thread);
		if(dispatcher == null){
			dispatcher = new Dispatcher(thread);
			map.put(thread, dispatcher);
		}
		return dispatcher;
}
	}

	public static
	Dispatcher fromThread(Thread thread){
		// A null argument means the calling thread; unlike getCurrent, this never creates a
		// dispatcher and returns null when none exists.
		if(thread == null) thread = Thread.currentThread();
		Dispatcher dispatcher = map.get(thread);
		return (dispatcher != null) ? dispatcher : null;
	}

	private Thread thread;
	private Vector<Dispatchable> list;

	private DispatchThread dispatchThread;

	private Dispatcher(Thread thread){
		this.thread = thread;
		this.list = new Vector<>();
		this.dispatchThread = null;
	}

	public
	void dispatch(){
		final Vector<Dispatchable> list = this.list;
		// Iterating a snapshot lets items add or remove entries during dispatch; the contains
		// check skips any item removed earlier in the same pass.
		final Dispatchable[] items = list.toArray(new Dispatchable[0]);
		for(int i=0, ilen=items.length; i<ilen; i++){
			if(list.contains(items[i])) items[i].dispatch();
		}
	}

	public
	Thread getThread(){ return this.thread; }

	public
	void add(Dispatchable dispatchable)
	throws UniException
	{
		if(dispatchable == null){
			throw new UniException("args.a.null");
		}
		// A dispatcher may not contain itself, because its dispatch would then call itself.
		if(this == dispatchable){
			throw new UniException("args.a.invalid");
		}
		Vector<Dispatchable> list = this.list;
		if(list.contains(dispatchable)){
			return;
		}
		list.addElement(dispatchable);
		// Linking the emitter back lets its emit wake this dispatcher's thread.
		if(dispatchable instanceof EventEmitter) ((EventEmitter)dispatchable).dispatcher = this;
	} // add

	public
	void remove(Dispatchable dispatchable)
	throws UniException
	{
		if(dispatchable == null){
			throw new UniException("args.a.null");
		}
		if(this == dispatchable){
			return;
		}
		Vector<Dispatchable> list = this.list;
		if(!list.contains(dispatchable)){
			return;
		}
		list.removeElement(dispatchable);
		if(dispatchable instanceof EventEmitter) ((EventEmitter)dispatchable).dispatcher = null;
	}

	public
	boolean contains(Dispatchable dispatchable){
		if(dispatchable == null || this == dispatchable){
			return false;
		}
		return this.list.contains(dispatchable);
	}

	public
	void startDispatchThread(){
		// The unlocked check is a fast path; the recheck under the lock creates only one
		// DispatchThread, which is started outside the lock.
		if(this.dispatchThread != null){
			return;
		}
		DispatchThread dispatchThreadNew = null;
synchronized(this){
		if(this.dispatchThread == null){
			dispatchThreadNew = new DispatchThread(this);
			this.dispatchThread = dispatchThreadNew;
		}
}
		if(dispatchThreadNew == null){
			return;
		}
		dispatchThreadNew.start();
	}

	public
	void interruptDispatchThread(){
		if(this.dispatchThread == null){
			return;
		}
		DispatchThread dispatchThread$ = this.dispatchThread;
// The field is cleared under the lock so that a later startDispatchThread can create a new thread;
// the interrupt ends the old thread's wait loop.
synchronized(this){
		dispatchThread$ = this.dispatchThread;
		if(dispatchThread$ != null){
			this.dispatchThread = null;
		}
}
		if(dispatchThread$ == null){
			return;
		}
		dispatchThread$.interrupt();
	} // interruptDispatchThread

	public DispatchThread getDispatchThread(){ return this.dispatchThread; }

	public boolean hasDispatchThread(){ return (this.dispatchThread != null); }
}
