package app.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.minovik.common.core";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.1.4";
}
