/*
 * Abstract parent of the int- and long-id codecs; adds nothing to SyncBaseJSONCodec.
 */
package run.kit.data.record.json;

import run.kit.data.json.SyncBaseJSONCodec;

public abstract class IdRecordJSONCodec extends SyncBaseJSONCodec {
}
