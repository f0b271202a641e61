/*
 * Returns an extension of the given type, selected by name.
 */
package run.kit.extension;

/**
 * Factory of extension.<br>
 *
 */
@Extension
public
interface ExtensionFactory
{
	public
	<T> T getExtension(Class<T> type, String name);
}
