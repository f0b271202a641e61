/*
 * Holds the shared factory instance that this package's codecs use to allocate and populate
 * models.
 */
package run.kit.platform.model.json;

import run.kit.platform.model.ModelFactory;

public class JSONModelFactory extends ModelFactory {

    protected static final JSONModelFactory singleton = new JSONModelFactory();

    protected JSONModelFactory() {

    }
}
