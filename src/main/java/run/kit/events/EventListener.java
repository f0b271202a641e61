/*
 * Returning true stops later listeners for that event name.
 */
package run.kit.events;

/**
 * listener
 */
public
interface EventListener
{
	public
	boolean triggered(EventObject event);
}
