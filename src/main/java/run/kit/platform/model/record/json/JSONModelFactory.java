/*
 * Shared ModelFactory instance that this package's codecs use to allocate and fill records.
 */
package run.kit.platform.model.record.json;

import run.kit.platform.model.record.ModelFactory;

public class JSONModelFactory extends ModelFactory {
    protected static final JSONModelFactory singleton = new JSONModelFactory();

    protected JSONModelFactory() {
    }
}
