/*
 * Screen with three buttons: rate opens the store listing, share sends a text link, and feedback
 * opens a dialog that emails the entered subject and text. onCreate fills the page's own native
 * and banner ad slots. Each onResume, when online, preloads a separate Facebook native banner for
 * the feedback dialog. The fbFlag field links the two parts: the load listener sets it, and
 * adDialog renders the ad only while it is true. The dialog therefore shows an ad only if the
 * latest load finished before the button was tapped.
 */
package com.dratara.lockscreen.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.appevents.AppEventsLogger;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.dratara.lockscreen.R;
import com.dratara.lockscreen.utils.BannerAds;
import com.dratara.lockscreen.utils.CommonUtilities;
import com.dratara.lockscreen.utils.ConnectionDetector;
import com.dratara.lockscreen.utils.SmallNativeAdds;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;

import java.util.ArrayList;
import java.util.List;

public class RateUSActivity extends AppCompatActivity implements View.OnClickListener {

    Button btnFeedBack, btnRate, btnShare;

    FrameLayout nativeAddContainer;
    RelativeLayout bannerAdContainer;

    static StartAppNativeAd startAppSmallNativeAdd = null;
    static NativeAdDetails startAppNativeAdd = null;

    // code for fb
    public boolean fbFlag = false;
    /**
     * adDialog() renders whatever ad this screen's latest load produced.
     */
    private NativeBannerAd smallNativeBannerAd;
    /**
     * Holds the ad layout inflated for the most recent dialog; it is replaced each time a dialog
     * shows an ad.
     */
    private LinearLayout adView;

    // code for admob
    public static UnifiedNativeAd amUnifiedNativeAd;
    public static boolean amFlag = false;

    /**
     * Checked on every resume to decide whether the dialog ad is requested.
     */
    ConnectionDetector connectionDetector;
    ImageView imgFree;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);

        connectionDetector = new ConnectionDetector(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        init();

        // Listeners are attached after init, because setListener uses the button fields that init
        // assigns.
        setListener();

        try {
            SmallNativeAdds.NativeBannerAdd(RateUSActivity.this, nativeAddContainer, imgFree);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The page banner is requested after the native ad, whether or not that call threw.
        BannerAds.BannerAdds(RateUSActivity.this, bannerAdContainer);

    }

    private void setListener() {

        btnFeedBack.setOnClickListener(this);
        btnRate.setOnClickListener(this);
        btnShare.setOnClickListener(this);
    }

    private void init() {

        btnFeedBack = findViewById(R.id.btnFeedBack);
        btnRate = findViewById(R.id.btnRate);
        btnShare = findViewById(R.id.btnShare);

        nativeAddContainer = findViewById(R.id.nativeAddContainer);
        bannerAdContainer = findViewById(R.id.bannerAdContainer);
        imgFree = findViewById(R.id.imgFree);
    }

    /**
     * Requests a fresh Facebook native banner for the feedback dialog, replacing the previous ad
     * object and clearing fbFlag until the new one loads, on every call.
     */
    private void dialogAdInitialize() {

        try {
            // Cleared before the new request so that adDialog ignores the previous ad while this
            // one loads.
            fbFlag = false;
            smallNativeBannerAd = new NativeBannerAd(this, CommonUtilities.BG_Native_Banner);

            smallNativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Errors are only logged; fbFlag stays false and the dialog opens without an
                    // ad.
                    Log.e("Native Ad", adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                   // This hides the screen-level placeholder held in the field, not the one inside
                   // the dialog; the null check covers a layout without that view.
                   if (imgFree != null) {
                        imgFree.setVisibility(View.GONE);
                   }

                    fbFlag = true;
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

            // Loading is asynchronous. Any exception while building or loading is swallowed, which
            // leaves fbFlag false.
            smallNativeBannerAd.loadAd();
        } catch (Exception r) {

        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // When offline, the previous ad object and flag are kept, so a dialog may still show an ad
        // loaded earlier.
        if (connectionDetector.isConnectingToInternet()) {
            dialogAdInitialize();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnFeedBack:

                adDialog();

                break;
            case R.id.btnRate:

                // Opens this package's store listing through the market: scheme.
                // Without a store app, the listing opens as a web page.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                break;

            case R.id.btnShare:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The store URL is appended directly after the share_content string, with no
                // separator added here.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_content) + "https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
        }
    }


    private void adDialog() {

        // manage initializing objects
        final AlertDialog adDialog = new AlertDialog.Builder(RateUSActivity.this).create();
        // A new dialog and view tree are created on every tap; nothing is reused between taps.
        View view = LayoutInflater.from(RateUSActivity.this).inflate(R.layout.feed_back_dialog, null, false);

        adDialog.setView(view);
        final FrameLayout nativeAdDialog;
        final ImageView imgFree;

        nativeAdDialog = view.findViewById(R.id.nativeAddContainer);
        // This local imgFree shadows the field and refers to the placeholder inside the dialog
        // layout.
        imgFree = view.findViewById(R.id.imgFree);
        final EditText etxSub = view.findViewById(R.id.etxSub);
        final EditText etxFeedback = view.findViewById(R.id.etxFeedback);

        Button btnYes = view.findViewById(R.id.btnYes);


        // show the loaded facebook native banner ad in the dialog
        try {

            if (fbFlag) {
                // Detaches the ad from views registered for an earlier dialog before binding it to
                // this dialog's views.
                smallNativeBannerAd.unregisterView();

                // Inflate the Native Banner Ad into the container defined above
                adView = (LinearLayout) LayoutInflater.from(RateUSActivity.this).inflate(R.layout.custom_small_native_adds, nativeAdDialog, false);
                // adView was inflated with attachToRoot false, so it is added here explicitly and
                // stays the ad root instead of the container.
                nativeAdDialog.addView(adView);

                // Create native UI using the ad metadata loaded above
                // Create the Ad Choices icon
                RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(this, smallNativeBannerAd, true);
                // Index 0 puts the AdChoices icon ahead of any other children in its container.
                adChoicesContainer.addView(adChoicesView, 0);

                // Set the Text.
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setText(smallNativeBannerAd.getAdCallToAction());
                // INVISIBLE, not GONE, keeps the button's space, so the layout does not shift when
                // the ad has no call to action.
                nativeAdCallToAction.setVisibility(smallNativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(smallNativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(smallNativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(smallNativeBannerAd.getSponsoredTranslation());

                // Register the Title and Call to Action
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button are clickable; the icon view is
                // passed separately as the ad's icon.
                smallNativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

                // The ad container animates in over 300 ms while the dialog's placeholder fades
                // out over the same time.
                new ViewAnimator().addAnimationBuilder(nativeAdDialog).duration(300).newsPaper().start();

                new ViewAnimator().addAnimationBuilder(imgFree).duration(300).fadeOut().start();
            }
        }
        catch (Exception ex)
        {
            // Any failure while binding the ad is logged, and the dialog is still built and shown
            // without a complete ad.
            ex.printStackTrace();
        }


        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                        new String[]{"feedback@mail.example"});

                // Subject and body come straight from the two fields, so empty fields send empty
                // strings.
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, etxSub.getText().toString());
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, etxFeedback.getText().toString());
                // This second setType replaces text/plain, so the chooser lists apps that handle
                // the message/rfc822 type.
                emailIntent.setType("message/rfc822");
                try {
                    // The chooser always appears, even when only one app matches.
                    startActivity(Intent.createChooser(emailIntent, "Send email using..."));
                } catch (ActivityNotFoundException ex) {
                    // Shown when no installed app can handle the intent.
                    Toast.makeText(RateUSActivity.this, "No email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Shown whether or not an ad was bound above.
        adDialog.show();
    }
}
