package com.norlavik.wordsearches;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norlavik.wordsearches";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "2.0";
  public static final String ADS_BANNER_ID = "ca-app-pub-0000000000000000/0000000001";
  public static final String ADS_APP_ID = "ca-app-pub-0000000000000000~0000000000";
  public static final String ADS_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000002";
  public static final String ADS_REWARDED_VIDEO_ID = "ca-app-pub-0000000000000000/0000000003";
  public static final String ADS_REWARDED_EXTRA_COIN_VIDEO_ID = "ca-app-pub-0000000000000000/0000000004";
}
