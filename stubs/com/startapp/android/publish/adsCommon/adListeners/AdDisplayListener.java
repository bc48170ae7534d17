package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

/**
 * Stand-in for StartApp's listener of a shown ad.
 */
public interface AdDisplayListener {

    void adHidden(Ad ad);
}
