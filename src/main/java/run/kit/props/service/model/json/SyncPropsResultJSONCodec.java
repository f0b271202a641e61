/*
 * Declares a JSON codec subclass that adds nothing to its JSONCodec parent.
 */
package run.kit.props.service.model.json;

import run.kit.json.JSONCodec;

public class SyncPropsResultJSONCodec extends JSONCodec {

}
