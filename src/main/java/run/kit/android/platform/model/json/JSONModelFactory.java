/*
 * Provides one shared factory instance, held in the package-visible singleton field, that the JSON
 * codecs use to allocate model objects.
 */
package run.kit.android.platform.model.json;

import run.kit.android.platform.model.ModelFactory;

/**
 * JSON Model factory.
 */
public class JSONModelFactory extends ModelFactory {
    
    /** Singleton. */
    protected final static JSONModelFactory singleton = new JSONModelFactory();
    
    /** Constructor. */
    protected JSONModelFactory () {
        super();
    }
    
}
