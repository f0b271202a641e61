/*
 * Returning true stops later handlers and skips the listener stage.
 */
package run.kit.events;

/**
 * handler
 */
public
interface EventHandler
{
	public
	boolean handle(EventObject event);
}
