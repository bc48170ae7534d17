package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's start-up: there is no Facebook service here, so it does nothing.
 */
public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
