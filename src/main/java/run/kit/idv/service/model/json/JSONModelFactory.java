/*
 * Provides the single shared factory instance that the JSON codecs in this package use to allocate
 * and fill models.
 */
package run.kit.idv.service.model.json;

import run.kit.idv.service.model.ModelFactory;

public class JSONModelFactory extends ModelFactory
{
    protected static final JSONModelFactory singleton = new JSONModelFactory();

    protected JSONModelFactory()
    {
        super();
    }
}
