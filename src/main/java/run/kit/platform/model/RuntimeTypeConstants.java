/*
 * Defines the codes RuntimeType uses: 1 to 5, with 0 for unknown. Each code must stay unique for
 * its switches to compile.
 */
package run.kit.platform.model;

public interface RuntimeTypeConstants {
	/**
	 * 未知
	 */
	int INT_UNKNOWN = 0;
	String STR_UNKNOWN = "unknown";

	int INT_JAVA = 1;
	String STR_JAVA = "java";
	int INT_CSHARP = 2;
	String STR_CSHARP = "csharp";
	int INT_OC = 3;
	String STR_OC = "oc";
	int INT_SWIFT = 4;
	String STR_SWIFT = "swift";
	int INT_PYTHON = 5;
	String STR_PYTHON = "python";
}
