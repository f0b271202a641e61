package run.kit.android.platform.model;

/** Model objects factory */
public class ModelFactory
{
	// Secure Constructor
	protected ModelFactory()
	{
		// Nothing
	}


	/** Alloc Android configuration instance */
	public AndConfig allocAndConfig() {
		// Returns a fresh instance on every call; nothing is cached.
		return new AndConfig();
	}

}
