/*
 * Adds no members, so all behaviour comes from JSONCodec.
 */
package run.kit.service.json;

import run.kit.json.JSONCodec;

public class LocationJSONCodec extends JSONCodec {
}
