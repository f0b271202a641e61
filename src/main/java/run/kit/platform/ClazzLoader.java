/*
 * Loads classes from given URLs under a parent loader, passing each lookup to standard
 * URLClassLoader behaviour.
 */
package run.kit.platform;

import java.net.URL;
import java.net.URLClassLoader;

public class ClazzLoader extends URLClassLoader {
	
	
	public ClazzLoader(URL[] urls, ClassLoader parent){
		super(urls, parent);
	}
	
	
	@Override
	public Class<?> loadClass(String className) throws ClassNotFoundException {
		
		return super.loadClass(className);
	}
	
	
}
