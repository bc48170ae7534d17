package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for StartApp's ad type: what a listener is told about.
 */
public interface Ad {
}
