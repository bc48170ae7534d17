package com.dratara.lockscreen.utils;

import android.app.Activity;
import android.widget.FrameLayout;

import com.dratara.lockscreen.R;

/**
 * A Facebook native banner in a container, laid out large with custom_big_native_adds.
 */
public class BigNativeAdds {

    public static void NativeBannerAdd(Activity activity, FrameLayout nativeAddContainer) {
        SmallNativeAdds.NativeBannerAdd(activity, nativeAddContainer, null, R.layout.custom_big_native_adds, false);
    }
}
