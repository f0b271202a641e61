/*
 * Single method returning the implementing object's version as a String.
 */
package run.kit.data;

public interface VersionData {
    String getVersion();
}
