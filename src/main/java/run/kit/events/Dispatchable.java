/*
 * Callback that Dispatcher calls on each registered item to process pending work.
 */
package run.kit.events;

public
interface Dispatchable
{
	public
	void dispatch();
}
