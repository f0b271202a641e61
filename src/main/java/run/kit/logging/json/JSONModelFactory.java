package run.kit.logging.json;

import run.kit.logging.ModelFactory;

/** Logging model factory, JSON.
 */
public class JSONModelFactory extends ModelFactory
{
	/**
	 * Singleton.
	 */
	protected static JSONModelFactory singleton = new JSONModelFactory();
	
	/* Protected constructor. */
	protected JSONModelFactory()
	{
		
	}
}
