package run.kit.service.json;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.service.framework.BaseInvocation;
import run.kit.service.framework.Location;
import run.kit.service.framework.json.BaseInvocationJSONCodec;
import run.kit.service.model.BaseResult;
import run.kit.service.model.BooleanArrayResult;
import run.kit.service.model.BooleanResult;
import run.kit.service.model.ByteArrayResult;
import run.kit.service.model.ByteResult;
import run.kit.service.model.CharArrayResult;
import run.kit.service.model.CharResult;
import run.kit.service.model.DoubleArrayResult;
import run.kit.service.model.DoubleResult;
import run.kit.service.model.FloatArrayResult;
import run.kit.service.model.FloatResult;
import run.kit.service.model.IntArrayResult;
import run.kit.service.model.IntResult;
import run.kit.service.model.ListResult;
import run.kit.service.model.LongArrayResult;
import run.kit.service.model.LongResult;
import run.kit.service.model.MapResult;
import run.kit.service.model.ModelFactory;
import run.kit.service.model.ObjectArrayResult;
import run.kit.service.model.ObjectResult;
import run.kit.service.model.ShortArrayResult;
import run.kit.service.model.ShortResult;
import run.kit.service.model.StringArrayResult;
import run.kit.service.model.StringResult;

/**
* Registers the JSON codecs of the invocation and result model classes.
*/
public class ServiceJSONFactory extends ModelFactory
{
    // The singleton factory object, or null if not registered
    protected static ServiceJSONFactory singleton = null;

    /** Not allocatable. */
    protected ServiceJSONFactory()
    {
    }

    /**
    * Register all the classes of basic involcation model services.
    * @throws UniException If an error occurs.
    */
    public static synchronized void register()
	throws UniException
    {
	// If the class has been regitered
        if (singleton!=null)
            return;

	// Create a singleton
	singleton = new ServiceJSONFactory();

	// Register the model objects
	JSONFactory.register(Location.class, LocationJSONCodec.class);

	// Register all the objects
	JSONFactory.register(BaseInvocation.class,
	    BaseInvocationJSONCodec.class);

	// Register a series of result classes
	JSONFactory.register(BaseResult.class, ResultJSONCodec.class);
	// Each concrete result class gets its own codec entry next to BaseResult. The decoders read
	// ServiceJSONFactory.singleton to allocate new results, and it is set above before any codec
	// is registered.
	JSONFactory.register(BooleanResult.class, BooleanResultJSONCodec.class);
	JSONFactory.register(CharResult.class, CharResultJSONCodec.class);
	JSONFactory.register(ByteResult.class, ByteResultJSONCodec.class);
	JSONFactory.register(ShortResult.class, ShortResultJSONCodec.class);
	JSONFactory.register(IntResult.class, IntResultJSONCodec.class);
	JSONFactory.register(LongResult.class, LongResultJSONCodec.class);
	JSONFactory.register(FloatResult.class, FloatResultJSONCodec.class);
	JSONFactory.register(DoubleResult.class, DoubleResultJSONCodec.class);
	JSONFactory.register(StringResult.class, StringResultJSONCodec.class);
	JSONFactory.register(ObjectResult.class, ObjectResultJSONCodec.class);

	// Register a series of array result object
	JSONFactory.register(BooleanArrayResult.class,
	    BooleanArrayResultJSONCodec.class);
	JSONFactory.register(CharArrayResult.class,
	    CharArrayResultJSONCodec.class);
	JSONFactory.register(ByteArrayResult.class,
	    ByteArrayResultJSONCodec.class);
	JSONFactory.register(ShortArrayResult.class,
	    ShortArrayResultJSONCodec.class);
	JSONFactory.register(IntArrayResult.class,
	    IntArrayResultJSONCodec.class);
	JSONFactory.register(LongArrayResult.class,
	    LongArrayResultJSONCodec.class);
	JSONFactory.register(FloatArrayResult.class,
	    FloatArrayResultJSONCodec.class);
	JSONFactory.register(DoubleArrayResult.class,
	    DoubleArrayResultJSONCodec.class);
	JSONFactory.register(StringArrayResult.class,
	    StringArrayResultJSONCodec.class);
	JSONFactory.register(ObjectArrayResult.class,
	    ObjectArrayResultJSONCodec.class);

	// Register a series of collection result objects
	JSONFactory.register(ListResult.class, ListResultJSONCodec.class);
	JSONFactory.register(MapResult.class, MapResultJSONCodec.class);
    }

    /**
    * Unregister all the classes for basic invocation model service.
    * @throws UniException If an error occurs.
    */
    public static synchronized void unregister()
	throws UniException
    {
        // Returns early unless register() has run since the last unregister(), so calling this
        // twice, or before registering, does nothing.
        if (singleton==null)
            return;

	// Unregister all collection result objects
        JSONFactory.unregister(MapResult.class);
	JSONFactory.unregister(ListResult.class);

	// Unregister all the array result objects
        JSONFactory.unregister(ObjectArrayResult.class);
        JSONFactory.unregister(StringArrayResult.class);
        JSONFactory.unregister(DoubleArrayResult.class);
        JSONFactory.unregister(FloatArrayResult.class);
        JSONFactory.unregister(LongArrayResult.class);
        JSONFactory.unregister(IntArrayResult.class);
        JSONFactory.unregister(ShortArrayResult.class);
        JSONFactory.unregister(ByteArrayResult.class);
        JSONFactory.unregister(CharArrayResult.class);
        JSONFactory.unregister(BooleanArrayResult.class);

	// Unregister a series of result objects
        JSONFactory.unregister(ObjectResult.class);
        JSONFactory.unregister(StringResult.class);
        JSONFactory.unregister(DoubleResult.class);
        JSONFactory.unregister(FloatResult.class);
        JSONFactory.unregister(LongResult.class);
        JSONFactory.unregister(IntResult.class);
        JSONFactory.unregister(ShortResult.class);
        JSONFactory.unregister(ByteResult.class);
        JSONFactory.unregister(CharResult.class);
        JSONFactory.unregister(BooleanResult.class);
        // BaseResult goes after every subclass, mirroring register(), where it is added before
        // them.
        JSONFactory.unregister(BaseResult.class);

	// Unregister all the model classes
	JSONFactory.unregister(BaseInvocation.class);
	// The singleton is cleared only after every class is removed. Decoders allocate new results
	// through it, so it has to stay set while any of these codecs may still run.
	JSONFactory.unregister(Location.class);

	// The singleton object has been released.
        singleton = null;
    }
}
