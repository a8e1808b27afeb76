package com.lorrabex.offlinenurseryrhymes42;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorrabex.offlinenurseryrhymes42";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20200925;
  public static final String VERSION_NAME = "6.0";
}
