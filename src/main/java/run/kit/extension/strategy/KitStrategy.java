/*
 * Loading strategy that reads from META-INF/kit/, excludes no packages and does not prefer the
 * extension class loader.
 */
package run.kit.extension.strategy;

import run.kit.extension.LoadingStrategy;
import run.kit.utils.Constants;

public class KitStrategy implements LoadingStrategy {

	@Override
	public String[] excludedPackages() {
		return Constants.EMPTY_STRING_ARRAY;
	}

	@Override
	public String directory() {
		return "META-INF/kit/";
	}

	@Override
	public boolean preferExtensionClassLoader() {
		return false;
	}

}
