package com.startapp.android.publish.ads.nativead;

/**
 * Stand-in for StartApp's native ad; no native ad loads here.
 */
public class StartAppNativeAd {
}
