package com.galtetor.salesviewer.salesviewer.mobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.galtetor.salesviewer.salesviewer.mobile.felsv";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 23;
  public static final String VERSION_NAME = "2.0.3";
}
