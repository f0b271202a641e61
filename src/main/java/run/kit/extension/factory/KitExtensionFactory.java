/*
 * Resolves dependencies from the extension registry: for an interface annotated with Extension
 * that has at least one supported implementation, it returns the adaptive extension and ignores
 * the name.
 */
package run.kit.extension.factory;

import run.kit.common.UniException;
import run.kit.extension.Extension;
import run.kit.extension.ExtensionFactory;
import run.kit.extension.Extensions;
import run.kit.logging.Logger;

public class KitExtensionFactory implements ExtensionFactory {

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getExtension(Class<T> type, String name) {
		if (type.isInterface() && 
				type.isAnnotationPresent(Extension.class)) {
			try {
				final Extensions extensions = 
						Extensions.getExtensions(type);
				if (!extensions.getSupportedExtensions().isEmpty()) {
					return (T) extensions.getAdaptiveExtension();
				}
			} catch (UniException e) {
				// Registry failures are logged and turn into a null result rather than an
				// exception.
				Logger.warning(e);
			}
		}
		return null;
	}

}
