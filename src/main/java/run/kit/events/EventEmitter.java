/*
 * Queues emitted events and processes them when dispatch is called, for example by a Dispatcher it
 * was added to. Each event goes first to the handlers in order, stopping at the first that returns
 * true. Events that no handler takes go to the listeners registered under the event's name, again
 * stopping at the first true. Overridable before and after hooks can intercept either stage, and
 * emit wakes the dispatcher's DispatchThread when there is one.
 */
package run.kit.events;

import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import run.kit.common.UniException;

/**
 * Emitter
 */
public
class EventEmitter
implements Dispatchable
{
	/**
	 * Dispatcher.add sets this and Dispatcher.remove clears it; while it is null, emit only
	 * queues.
	 */
	protected Dispatcher dispatcher;

	protected Vector<EventHandler> handlers;

	/**
	 * Listener lists keyed by event name; a null name is stored under the empty string.
	 */
	protected ConcurrentHashMap<String, Vector<EventListener>> listeners;

	protected Vector<EventObject> events;

	public
	EventEmitter(){
		this.dispatcher = null;
		this.handlers = new Vector<>();
		this.listeners = new ConcurrentHashMap<>();
		this.events = new Vector<>();
	}

	public
	Dispatcher getDispatcher(){
		return this.dispatcher;
	}

	public
	void addHandler(EventHandler handler){
		if(handler == null){
			return;
		}

		final Vector<EventHandler> handlers = this.handlers;
synchronized(handlers){
		// Removing first stops a handler from being stored twice and moves an existing one to the
		// end, so it runs after all the others.
		handlers.removeElement(handler);
		handlers.addElement(handler);
}
	}

	public
	boolean removeHandler(EventHandler handler){
		if(handler == null){
			return false;
		}

		final Vector<EventHandler> handlers = this.handlers;
synchronized(handlers){
		return handlers.removeElement(handler);
}
	}

	public
	void clearHandlers(){
		this.handlers.clear();
	}

	public
	void addListener(Class<?> type, EventListener listener)
	throws UniException {
		if(type == null){
			throw new UniException("args.type.null");
		}

		// A class key is its fully qualified name, so it matches events whose name is that exact
		// string.
		this.addListener(type.getName(), listener);
	}

	public
	void addListener(String type, EventListener listener)
	throws UniException {
		if(type == null){
			type = "";
		}

		if(listener == null){
			throw new UniException("args.listener.null");
		}

		final ConcurrentHashMap<String, Vector<EventListener>> listeners = this.listeners;
		Vector<EventListener> tlisteners = listeners.get(type);
		if(tlisteners == null){
// The double check stops two threads from each storing a separate list for one name, which would
// lose a listener.
synchronized(listeners){
			tlisteners = listeners.get(type);
			if(tlisteners == null){
				tlisteners = new Vector<>();
				listeners.put(type, tlisteners);
			}
}
		}

		if(tlisteners.contains(listener)){
			return;
		}

		tlisteners.addElement(listener);
	}

	public
	void removeListener(Class<?> type, EventListener listener)
	throws UniException {
		if(type == null){
			throw new UniException("args.type.null");
		}

		this.removeListener(type.getName(), listener);
	}

	public
	void removeListener(String type, EventListener listener)
	throws UniException {
		if(type == null){
			type = "";
		}

		if(listener == null){
			throw new UniException("args.listener.null");
		}

		Vector<EventListener> tlisteners = this.listeners.get(type);
		if(tlisteners == null) return;

		if(!tlisteners.contains(listener)) return;

		tlisteners.removeElement(listener);
	}

	public
	void clearListeners(Class<?> type){
		if(type == null){
			this.clearListeners((String)null);
		}
		else{
			this.clearListeners(type.getName());
		}
	}

	public
	void clearListeners(String type){
		if(type == null){
			type = "";
		}

		final ConcurrentHashMap<String, Vector<EventListener>> listeners = this.listeners;
		if(listeners.get(type) == null) return;

		listeners.remove(type);
	}

	public
	void clearListeners(){
		this.listeners.clear();
	}

	public
	void clearEvents(){
		this.events.clear();
	}

	/**
	 * emit event
	 */
	public
	void emit(EventObject event){
		if(event == null){
			return;
		}

		// The event is queued even without a dispatcher, so a later dispatch call still delivers
		// it.
		this.events.addElement(event);

		Dispatcher dispatcher = this.dispatcher;
		if(dispatcher == null){
			return;
		}

		DispatchThread thread = dispatcher.getDispatchThread();
		if(thread == null) return;

		// the dispatch thread waits on its own monitor
synchronized(thread){
		thread.notifyAll();
}
	}

	/**
	 * dispatch event
	 */
	public
	void dispatch(){
		final Vector<EventObject> events = this.events;
		final EventObject[] objects;
// Copying and clearing under the lock means events emitted during handling wait for the next
// dispatch and run neither twice nor never.
synchronized(events){
		objects = events.toArray(new EventObject[events.size()]);
		events.clear();
}
		final int eventc = objects.length;
		if(eventc == 0) return;

		final Vector<EventHandler> handlers = this.handlers;
		EventHandler[] handlerz = handlers.toArray(new EventHandler[0]);
		final int handlerc = handlerz.length;
		// With no handlers, every event goes straight to listeners and skips beforeHandle and
		// afterHandle.
		if(handlerc == 0){
			handlerz = null;
		}

		EventObject event;
		int i, j;
		boolean b;
		if(handlerz == null){
			for(i=0; i<eventc; i++){
				event = objects[i];
				this.unhandled(event);
			}
		}
		else{
			for(i=0; i<eventc; i++){
				event = objects[i];

				// A true result from beforeHandle drops the event from both stages.
				if(this.beforeHandle(event)) continue;

				b = false;
				for(j=0; j<handlerc; j++){
					b = handlerz[j].handle(event);
					if(b) break;
				}

				// By default afterHandle returns the handler result, so only events that no
				// handler took reach listeners; an override can change either outcome.
				if(this.afterHandle(event, b)) continue;

				this.unhandled(event);
			} // for
		}
	} // dispatch

	protected
	void unhandled(EventObject event){
		if(this.beforeDispatch(event)){
			return;
		}

		final String type = event.getName();
		final Vector<EventListener> listeners = this.listeners.get(type);
		// A name with no listeners gives an empty array, so afterDispatch sees false and by
		// default the event falls through to undispatched.
		final EventListener[] listenerz = (listeners == null) ? new EventListener[0] : listeners.toArray(new EventListener[0]);
		final int listenerc = listenerz.length;
		EventListener listener;
		boolean b = false;
		for(int i=0; i<listenerc; i++){
			listener = listenerz[i];
			b = listener.triggered(event);
			if(b) break;
		}

		if(this.afterDispatch(event, b)){
			return;
		}

		this.undispatched(event);
	}

	/**
	 * undispatched event,optional extending
	 */
	protected void undispatched(EventObject event){}

	/* intercept hooks, optional extending */
	protected boolean beforeDispatch(EventObject event){ return false; }
	protected boolean afterDispatch (EventObject event, boolean handled){ return handled; }
	protected boolean beforeHandle  (EventObject event){ return false; }
	protected boolean afterHandle   (EventObject event, boolean handled){ return handled; }
}
