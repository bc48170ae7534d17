package com.startapp.android.publish.ads.nativead;

/**
 * Stand-in for StartApp's native ad details; no native ad loads here.
 */
public interface NativeAdDetails {
}
