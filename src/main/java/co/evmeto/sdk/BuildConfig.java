package co.evmeto.sdk;

public final class BuildConfig {
   public static final String LIBRARY_PACKAGE_NAME = "co.evmeto.sdk";
   public static final String GIT_SHORT_SHA = "17a0c1796";
   public static final String BUILD_TYPE = "release";
   public static final String VERSION_NAME = "1.20.7.20";
   public static final String GIT_TIME_MILLIS = "1652977811000";
   public static final String GIT_DATE_TIME = "20220519.163011";
   public static final boolean DEBUG = false;
}
