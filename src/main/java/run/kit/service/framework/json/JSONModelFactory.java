/*
 * Holds the one shared ModelFactory instance that the invocation codec allocates and fills models
 * with.
 */
package run.kit.service.framework.json;

import run.kit.service.framework.ModelFactory;

public class JSONModelFactory extends ModelFactory
{
	protected static JSONModelFactory singleton = new JSONModelFactory();
	
	protected JSONModelFactory()
	{
	}
}
