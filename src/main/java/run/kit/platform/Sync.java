/*
 * Declares an empty public class with no fields or methods.
 */
package run.kit.platform;

public class Sync {
	
}
