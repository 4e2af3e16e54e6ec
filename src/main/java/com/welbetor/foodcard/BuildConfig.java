package com.welbetor.foodcard;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.welbetor.foodcard.regal01";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.3.3";
  public static final int VERSION_CODE = 26;
}
