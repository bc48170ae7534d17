/*
 * Loads a Facebook native banner. Once it arrives, it inflates the chosen layout into the
 * container, fills it from the ad and registers the title and call-to-action as clickable. The
 * package-level method is shared by three entries: this class's public one uses the small layout
 * without animation, BigNativeAdds uses the big layout with no placeholder, and
 * BigNativeAddWithAnimation uses the big layout with animation. A failed load only writes a log
 * line, so the container and placeholder stay as they were.
 */
package com.dratara.lockscreen.utils;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratara.lockscreen.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * A Facebook native banner in a container, laid out with custom_small_native_adds.
 */
public class SmallNativeAdds {

    public static void NativeBannerAdd(Activity activity, FrameLayout nativeAddContainer, ImageView imgFree) {
        NativeBannerAdd(activity, nativeAddContainer, imgFree, R.layout.custom_small_native_adds, false);
    }

    /**
     * Loads the ad and, once loaded, lays it out in the container with the given layout and hides
     * the placeholder (which may be null), or, when animated, spins the ad in as the placeholder
     * fades.
     */
    static void NativeBannerAdd(final Activity activity, final FrameLayout nativeAddContainer, final ImageView imgFree, final int layout, final boolean animate) {
        // Declared final so the listener, which runs later, can read the ad's fields and register
        // views with it.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, CommonUtilities.BG_Native_Banner);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Errors are only logged and the load is not retried.
                Log.e("Native Ad", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The container is passed only to supply layout params (attach false); the view is
                // then added explicitly next to any children already there. The layout's root must
                // be a LinearLayout, or this cast throws.
                LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(layout, nativeAddContainer, false);
                nativeAddContainer.addView(adView);

                // The layout must contain every id looked up below; a missing one gives null, and
                // the next call on it throws. The AdChoices view goes in at index 0, ahead of the
                // container's other children.
                RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                adChoicesContainer.addView(new AdChoicesView(activity, nativeBannerAd, true), 0);

                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the row lays out the
                // same with or without a call to action.
                nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the button respond to clicks; the icon view is passed as the
                // ad's icon.
                nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

                // The container plays the newsPaper animation for 300 ms while the placeholder
                // fades over the same 300 ms.
                if (animate) {
                    new ViewAnimator().addAnimationBuilder(nativeAddContainer).duration(300).newsPaper().start();
                }
                // BigNativeAdds passes a null imgFree, so this check is what lets a caller supply
                // no placeholder.
                if (imgFree != null) {
                    if (animate) {
                        new ViewAnimator().addAnimationBuilder(imgFree).duration(300).fadeOut().start();
                    } else {
                        imgFree.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();
    }
}
