package com.galviza.gcd.sdk.export;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.galviza.gcd.sdk.export";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "openpay";
  public static final String APP_VERSION = "2.0.1.2";
}
