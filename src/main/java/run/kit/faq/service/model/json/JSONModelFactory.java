/*
 * Provides one shared factory instance, used by this package's JSON codecs to allocate and fill
 * models.
 */
package run.kit.faq.service.model.json;

import run.kit.faq.service.model.ModelFactory;

public class JSONModelFactory
extends ModelFactory
{
    protected static final JSONModelFactory singleton = new JSONModelFactory();

    protected JSONModelFactory()
    {
        super();
    }

}
