/*
 * Subclass of ModelFactory giving the json codecs one shared, stateless instance to create and
 * fill model objects.
 */
package run.kit.storage.service.model.json;

import run.kit.storage.service.model.ModelFactory;

public class JSONModelFactory
    extends ModelFactory
{

    protected static final JSONModelFactory singleton = new JSONModelFactory();


    protected JSONModelFactory()
    {
        super();
    }


}// JSONModelFactory
