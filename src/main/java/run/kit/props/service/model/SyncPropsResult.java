/*
 * Declares a result type that has no fields or methods of its own.
 */
package run.kit.props.service.model;

public class SyncPropsResult {

}
