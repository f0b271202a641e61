/*
 * Loading strategy that reads from the standard Java service-loader directory META-INF/services/,
 * excludes no packages and does not prefer the extension class loader.
 */
package run.kit.extension.strategy;

import run.kit.extension.LoadingStrategy;
import run.kit.utils.Constants;

public class JStrategy implements LoadingStrategy {

	@Override
	public String[] excludedPackages() {
		return Constants.EMPTY_STRING_ARRAY;
	}

	@Override
	public String directory() {
		return "META-INF/services/";
	}

	@Override
	public boolean preferExtensionClassLoader() {
		return false;
	}

}
