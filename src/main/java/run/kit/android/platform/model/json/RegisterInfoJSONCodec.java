package run.kit.android.platform.model.json;

/**
 * Wrappers for parsing JSON and Object Packets.
 */
public class RegisterInfoJSONCodec {

}
