/*
 * Declares what a loading strategy supplies: resource directory, excluded packages and
 * class-loader preference.
 */
package run.kit.extension;

public interface LoadingStrategy {
	
	String directory();
	
	String[] excludedPackages();
	
	boolean preferExtensionClassLoader();

}
