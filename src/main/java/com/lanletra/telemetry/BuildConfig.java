package com.lanletra.telemetry;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lanletra.telemetry";
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_ARTIFACT_ID = "android-telemetry";
  public static final int VERSION_CODE = 702;
  public static final String VERSION_NAME = "0.7.2";
}
