/*
 * Declares an empty class that defines no fields or methods of its own.
 */
package run.kit.app.service.model.json;

public class AppInstJSONCodec {
}
