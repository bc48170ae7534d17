/*
 * Shows a fingerprint-style screen: the user must hold a finger image for two seconds while a GIF
 * plays and the phone vibrates, and a native banner ad loads below. The "type" extra picks one of
 * two modes. With "service", the layout is added as a system overlay window, and a PIN button can
 * switch to SetPasswordActivity. Otherwise, it is the activity's own content, and a completed hold
 * opens SetPasswordActivity. A shared Handler and Runnable tie the touch listener to the
 * two-second completion, and lifting the finger early cancels it.
 */
package com.dratara.lockscreen.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cunoraz.gifview.library.GifView;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.dratara.lockscreen.R;
import com.dratara.lockscreen.utils.BigNativeAdds;
import com.dratara.lockscreen.utils.CommonUtilities;

public class RegisterFingerActivity extends AppCompatActivity {

    /**
     * Null when the launching intent has no "type" extra, so every mode check tests for null
     * before comparing with "service".
     */
    String type = "";
    RelativeLayout fullscreen_content;
    /**
     * Set only in "service" mode; in the other mode it stays null along with mWindowManager.
     */
    private ViewGroup mRootLayout;
    private WindowManager mWindowManager;
    private View mContentView;
    private View mUnlockHintView;
    ImageView imgFinger, imgPin;
    Vibrator vibrator;
    FrameLayout nativeAddContainer;
    GifView gifView;
    Runnable runnable;
    Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type = getIntent().getStringExtra("type");

        handler = new Handler();
        // Fires once a hold reaches two seconds. It stops the GIF and vibration, then either
        // removes the overlay or opens SetPasswordActivity, and finishes in both cases.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (type != null && type.equals("service")) {
                    gifView.pause();
                    vibrator.cancel();
                    mWindowManager.removeView(mRootLayout);
                    finish();
                } else {
                    gifView.pause();
                    vibrator.cancel();
                    startActivity(new Intent(RegisterFingerActivity.this, SetPasswordActivity.class));
                    finish();
                }
            }
        };

        if (type != null && type.equals("service")) {
            // Shown as a system overlay window instead of the activity's own content
            mRootLayout = (ViewGroup) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_register_finger, null, false);
            mWindowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // This constructor sizes the window to match the parent, so the overlay fills the
            // screen, and FLAG_DISMISS_KEYGUARD lets it replace the keyguard.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            mWindowManager.addView(mRootLayout, params);
        } else {
            setContentView(R.layout.activity_register_finger);
        }

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // Must run after the layout is inflated or set, because it looks up views from whichever
        // root the mode chose.
        init();
        gifView.setVisibility(View.VISIBLE);
        // Paused before the resource is set so the animation only runs while a finger is held
        // down.
        gifView.pause();
        gifView.setGifResource(R.drawable.fingerbg);
        gifView.getGifResource();
        setParams();

        // The PIN button exists only in overlay mode, which matches its click handler removing
        // mRootLayout.
        if (type != null && type.equals("service")) {
            imgPin.setVisibility(View.VISIBLE);
        } else {
            imgPin.setVisibility(View.GONE);
        }

        imgFinger.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting before the two-second delay finishes the activity and removes the
                // pending runnable, so the hold never completes.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    gifView.pause();
                    finish();
                    vibrator.cancel();
                    handler.removeCallbacks(runnable);
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Off and on durations alternate, totalling 5400 ms with no repeat (-1).
                        // The runnable cancels it at 2000 ms, so only the first pulses are felt.
                        // Off slots get amplitude 0 and on slots get 255. Without amplitude
                        // control, this branch does not vibrate at all.
                        long[] vibratePattern = new long[]{0, 400, 800, 600, 800, 800, 800, 1000};
                        int[] amplitudes = new int[]{0, 255, 0, 255, 0, 255, 0, 255};
                        if (vibrator.hasAmplitudeControl()) {
                            VibrationEffect effect = VibrationEffect.createWaveform(vibratePattern, amplitudes, -1);
                            vibrator.vibrate(effect);
                        }
                    } else {
                        long[] vibratePattern = new long[]{0, 400, 800, 600, 800, 800, 800, 1000};
                        vibrator.vibrate(vibratePattern, -1);
                    }

                    gifView.play();

                    handler.postDelayed(runnable, 2000);
                    // Returning true on ACTION_DOWN is what makes the view receive the later
                    // ACTION_UP for this gesture.
                    return true;
                } else {
                    return false;
                }
            }
        });

        imgPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay must be detached explicitly, since finish() does not remove a window
                // added through WindowManager.
                mWindowManager.removeView(mRootLayout);
                Intent intent = new Intent(RegisterFingerActivity.this, SetPasswordActivity.class);
                intent.putExtra("type", "service");
                startActivity(intent);
                finish();
            }
        });

        // The ad is loaded into the container found by init() for the current mode.
        BigNativeAdds.NativeBannerAdd(this, nativeAddContainer);
    }

    /**
     * Sizes the finger image from the screen width. For a width of 1080, it becomes a 324×324
     * square with a 410 left margin and a 162 bottom margin, pinned to the parent's bottom.
     */
    private void setParams() {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((width * 30 / 100), (width * 30 / 100));
        params.setMargins(width * 38 / 100, 0, 0, (width * 15 / 100));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imgFinger.setLayoutParams(params);
    }

    /**
     * Both branches find the same view ids; only the root differs, the overlay's mRootLayout or
     * the activity's content.
     */
    private void init() {
        if (type != null && type.equals("service")) {
            gifView = mRootLayout.findViewById(R.id.gif1);
            imgFinger = mRootLayout.findViewById(R.id.imgFinger);
            imgPin = mRootLayout.findViewById(R.id.imgPin);
            nativeAddContainer = mRootLayout.findViewById(R.id.nativeAddContainer);
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        } else {
            gifView = findViewById(R.id.gif1);
            imgFinger = findViewById(R.id.imgFinger);
            imgPin = findViewById(R.id.imgPin);
            nativeAddContainer = findViewById(R.id.nativeAddContainer);
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }
    }
}
