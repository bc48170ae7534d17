/*
 * Shows the fifteen bundled wallpaper drawables in a grid and, on a tap, opens
 * SelectWallpaperActivity with the tapped index in the string extra "pos", then finishes itself.
 * onCreate sets up the Facebook SDK, a native banner, a bottom banner and the grid. onResume
 * builds and loads a fresh IntertitialAds object, but only when online. The click handler uses
 * that object to pick one of three ad paths by its flags, and when the chosen ad is ready it
 * passes the destination and position to IntertitialAds and shows the ad instead of starting the
 * activity itself.
 */
package com.dratara.lockscreen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.dratara.lockscreen.R;
import com.dratara.lockscreen.adapter.WallpaperAdapter;
import com.dratara.lockscreen.utils.BannerAds;
import com.dratara.lockscreen.utils.CommonUtilities;
import com.dratara.lockscreen.utils.ConnectionDetector;
import com.dratara.lockscreen.utils.IntertitialAds;
import com.dratara.lockscreen.utils.SmallNativeAdds;

public class SetWallpaperActivity extends AppCompatActivity {

    ConnectionDetector connectionDetector;

    /**
     * Stays null until onResume finds a connection and is replaced on every resume, so the click
     * handler must null-check it before reading its flags.
     */
    IntertitialAds intertitialAds;
    FrameLayout nativeAddContainer;
    RelativeLayout bannerAdContainer;

    GridView wallpaperList;
    WallpaperAdapter wallpaperAdapter;
    /**
     * Grid position equals array index, so a tap on the third tile sends "pos" as "2"; the array
     * is public static, so it can be reached without an instance.
     */
    public static int wallpaper[] = {R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four, R.drawable.five, R.drawable.six, R.drawable.seven, R.drawable.eight, R.drawable.nine, R.drawable.ten, R.drawable.ele, R.drawable.twel, R.drawable.thrtn, R.drawable.frtn, R.drawable.fiftn};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpaper);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        connectionDetector = new ConnectionDetector(SetWallpaperActivity.this);

        nativeAddContainer = findViewById(R.id.nativeAddContainer);
        bannerAdContainer = findViewById(R.id.bannerAdContainer);

        SmallNativeAdds.NativeBannerAdd(SetWallpaperActivity.this, nativeAddContainer, null);
        BannerAds.BannerAdds(SetWallpaperActivity.this, bannerAdContainer);

        wallpaperList = findViewById(R.id.wallpaperList);
        // The adapter gets the shared array itself, so grid order and "pos" values follow the
        // array's order.
        wallpaperAdapter = new WallpaperAdapter(SetWallpaperActivity.this, wallpaper);
        wallpaperList.setAdapter(wallpaperAdapter);

        wallpaperList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A null object means no connection was seen on the last resume, so the tap
                // navigates directly without any ad.
                if (intertitialAds != null) {
                    // The flags are checked in a fixed order: fbIntertitialFlag first, then
                    // amIntertitialFlag, and startAppAd only when neither is set.
                    if (intertitialAds.fbIntertitialFlag) {
                        if (intertitialAds.interstitialAd.isAdLoaded()) {
                            // Destination, "pos" and the finish flag are handed to intertitialAds
                            // before the ad is shown, and no Intent is started on this path.
                            intertitialAds.setDestination(SelectWallpaperActivity.class);
                            intertitialAds.setParams("pos", "" + position);
                            intertitialAds.setFinishFlag();
                            intertitialAds.interstitialAd.show();
                        } else {
                            Intent i = new Intent(SetWallpaperActivity.this, SelectWallpaperActivity.class);
                            i.putExtra("pos", "" + position);
                            startActivity(i);
                            // Finishing drops this screen from the back stack, so Back from
                            // SelectWallpaperActivity does not return to the grid.
                            finish();
                        }
                    } else if (intertitialAds.amIntertitialFlag) {
                        if (intertitialAds.interstitial.isLoaded()) {
                            intertitialAds.setDestination(SelectWallpaperActivity.class);
                            intertitialAds.setParams("pos", "" + position);
                            intertitialAds.setFinishFlag();
                            intertitialAds.interstitial.show();
                        } else {
                            Intent i = new Intent(SetWallpaperActivity.this, SelectWallpaperActivity.class);
                            i.putExtra("pos", "" + position);
                            startActivity(i);
                            finish();
                        }
                    } else {
                        if (intertitialAds.startAppAd.isReady()) {
                            intertitialAds.setDestination(SelectWallpaperActivity.class);
                            intertitialAds.setParams("pos", "" + position);
                            intertitialAds.setFinishFlag();
                            intertitialAds.StartAppShowAds();
                        } else {
                            Intent i = new Intent(SetWallpaperActivity.this, SelectWallpaperActivity.class);
                            i.putExtra("pos", "" + position);
                            startActivity(i);
                            finish();
                        }
                    }
                } else {
                    Intent i = new Intent(SetWallpaperActivity.this, SelectWallpaperActivity.class);
                    i.putExtra("pos", "" + position);
                    startActivity(i);
                    finish();
                }
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new ad object is loaded on each resume, so an ad that was shown or failed earlier is
        // not reused.
        if (connectionDetector.isConnectingToInternet()) {
            intertitialAds = new IntertitialAds(SetWallpaperActivity.this);
            intertitialAds.loadIntertitialAd();
        }
    }
}
