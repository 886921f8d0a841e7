package com.ixberia.cmf;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.ixberia.cmf.siggis";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "glide";

  public static final int VERSION_CODE = 122320;

  public static final String VERSION_NAME = "1.22.32.0";
}
