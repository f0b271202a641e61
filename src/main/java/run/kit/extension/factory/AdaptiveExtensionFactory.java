/*
 * Combines every registered extension factory into one lookup. The constructor asks the extension
 * registry for all factory names and instances of ExtensionFactory once. Each getExtension call
 * then asks those factories in turn and returns the first non-null answer.
 */
package run.kit.extension.factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import run.kit.common.UniException;
import run.kit.extension.Adaptive;
import run.kit.extension.ExtensionFactory;
import run.kit.extension.Extensions;

@Adaptive
public class AdaptiveExtensionFactory implements ExtensionFactory {
	
	/**
	 * Fixed at construction and unmodifiable; its order follows the iteration order of
	 * getSupportedExtensions, and that order decides which factory wins when several can answer.
	 */
	private final List<ExtensionFactory> factories;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public AdaptiveExtensionFactory() throws UniException {
		final Extensions extensions = 
				Extensions.getExtensions(ExtensionFactory.class);
		final Set<String> extNames = 
				extensions.getSupportedExtensions();
		final List<ExtensionFactory> list = new ArrayList<ExtensionFactory>();
		// A UniException raised by the registry while resolving any name aborts construction.
		for (String ename : extNames) {
			list.add((ExtensionFactory) extensions.getExtension(ename));
		}
		this.factories = Collections.unmodifiableList(list);
	}

	@Override
	public <T> T getExtension(Class<T> type, String name) {
		for (ExtensionFactory factory : factories) {
			T extension = factory.getExtension(type, name);
			if (extension != null) {
				return extension;
			}
		}
		// Null when no factory resolves the type and name, which includes an empty factory list.
		return null;
	}

}
