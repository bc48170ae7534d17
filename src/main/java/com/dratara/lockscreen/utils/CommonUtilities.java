package com.dratara.lockscreen.utils;

/**
 * Ad ids. These are placeholders: put the ids of the app's own ad accounts here.
 */
public class CommonUtilities {

    // facebook
    public static String TestDeviceFB = "FACEBOOK_TEST_DEVICE_HASH";
    public static String BG_Intertitial_KEY = "FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static String BG_Native_Banner = "FACEBOOK_NATIVE_BANNER_PLACEMENT_ID";

    // admob
    public static String TestDeviceID = "ADMOB_TEST_DEVICE_ID";
    public static String AM_INTERTITIAL = "ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static String AM_BANNER = "ADMOB_BANNER_AD_UNIT_ID";

    // startapp
    public static String StartAppKey = "STARTAPP_APP_ID";
}
