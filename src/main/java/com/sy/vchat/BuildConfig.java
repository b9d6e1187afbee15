package com.sy.vchat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sooying.vchat";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "popchat";
  public static final int VERSION_CODE = 232;
  public static final String VERSION_NAME = "2.3.2";
}
