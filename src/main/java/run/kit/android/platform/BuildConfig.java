package run.kit.android.platform;

@SuppressWarnings("UnusedDeclaration")
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "run.kit.android.platform";
  public static final String BUILD_TYPE = "debug";
}
