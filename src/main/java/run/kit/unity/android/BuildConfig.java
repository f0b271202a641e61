package run.kit.unity.android;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "run.kit.unity.android";
  public static final String BUILD_TYPE = "debug";
}
