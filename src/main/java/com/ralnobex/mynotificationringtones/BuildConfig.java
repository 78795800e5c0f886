package com.ralnobex.mynotificationringtones;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralnobex.mynotificationringtones";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.5";
  public static final int VERSION_CODE = 6;
}
