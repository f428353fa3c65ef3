package com.lorveno.project;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorveno.project";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cio";
  public static final int VERSION_CODE = 129;
  public static final String VERSION_NAME = "5.3.0-301419 R";
  public static final boolean enableLog = false;
  public static final boolean isOEM = false;
}
