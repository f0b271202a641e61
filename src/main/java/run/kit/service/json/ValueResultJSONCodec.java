package run.kit.service.json;

/**
* The base class of JSON codecs for all the value results.
*/
public class ValueResultJSONCodec extends ResultJSONCodec
{
    /** Not allocatable. */
    protected ValueResultJSONCodec()
    {
    }
}
