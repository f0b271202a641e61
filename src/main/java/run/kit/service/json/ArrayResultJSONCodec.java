/*
 * Common parent for the array result codecs; it adds nothing to ResultJSONCodec itself.
 */
package run.kit.service.json;

public class ArrayResultJSONCodec extends ResultJSONCodec
{
	protected ArrayResultJSONCodec()
	{
	}
}
