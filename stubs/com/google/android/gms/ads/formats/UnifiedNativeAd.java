package com.google.android.gms.ads.formats;

/**
 * Stand-in for AdMob's native ad type; no native ad loads here.
 */
public abstract class UnifiedNativeAd {
}
