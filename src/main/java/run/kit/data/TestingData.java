/*
 * Single method reporting whether the implementing object is in testing.
 */
package run.kit.data;

public interface TestingData {
    boolean isTesting();
}
