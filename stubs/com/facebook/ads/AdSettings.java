package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's settings: there is no ad service here, so test devices
 * are not kept.
 */
public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
