package com.dratara.lockscreen.utils;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dratara.lockscreen.R;

/**
 * The large native banner of BigNativeAdds, animated in with ViewAnimator as the placeholder fades.
 */
public class BigNativeAddWithAnimation {

    public static void NativeBannerAdd(Activity activity, FrameLayout nativeAddContainer, ImageView imgFree) {
        SmallNativeAdds.NativeBannerAdd(activity, nativeAddContainer, imgFree, R.layout.custom_big_native_adds, true);
    }
}
