/*
 * Supplies the one shared factory the digest codecs use to allocate digests and set their bytes.
 */
package run.kit.security.json;

import run.kit.security.ModelFactory;

public class JSONModelFactory extends ModelFactory {

    protected static final JSONModelFactory singleton = new JSONModelFactory();

    protected JSONModelFactory() {
        super();
    }
}
