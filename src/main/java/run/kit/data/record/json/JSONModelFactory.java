/*
 * Holds the one factory every codec's decode uses to allocate and set records.
 */
package run.kit.data.record.json;

import run.kit.data.record.DataRecordFactory;

public class JSONModelFactory extends DataRecordFactory {
    protected static final JSONModelFactory singleton = new JSONModelFactory();

    protected JSONModelFactory() {
	}
}
