package com.jalbeza.app.number_coloring;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalbeza.app.number_coloring";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 201120;
  public static final String VERSION_NAME = "2.0.1.120";
}
