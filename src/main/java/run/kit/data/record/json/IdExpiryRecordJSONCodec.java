/*
 * Adds nothing to ExpiryBaseJSONCodec; its protected constructor restricts who can create
 * instances.
 */
package run.kit.data.record.json;

import run.kit.data.json.ExpiryBaseJSONCodec;

public class IdExpiryRecordJSONCodec extends ExpiryBaseJSONCodec {

	protected IdExpiryRecordJSONCodec() {
	}
}
