/*
 * Groups the scalar number codecs; the protected constructor lets only subclasses and same-package
 * code create instances.
 */
package run.kit.service.json;

public class NumberResultJSONCodec extends ValueResultJSONCodec {

	protected NumberResultJSONCodec() {
	}

}
