/*
 * Declares a class with no members in the props service package.
 */
package run.kit.props.service;

public class PropsServiceUtils {
  
}
