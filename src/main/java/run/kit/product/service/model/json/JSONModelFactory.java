/*
 * Supplies the shared ModelFactory that both JSON decoders use to allocate and fill models.
 */
package run.kit.product.service.model.json;

import run.kit.product.service.model.ModelFactory;

public class JSONModelFactory extends ModelFactory
{
    public static final JSONModelFactory singleton = new JSONModelFactory();
    protected JSONModelFactory(){}
}
