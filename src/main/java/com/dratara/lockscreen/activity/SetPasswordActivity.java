/*
 * Runs a four-digit passcode pad that either sets a new passcode (choose, then confirm) or checks
 * entered digits against the saved one. It shows the pad as the activity's own content, or as a
 * window added through WindowManager when the intent's "type" extra is "service". Each digit
 * button's OnDigitClickListener marks a dot and calls choosePasscode, which stores the digit
 * through is4Digits in the array of the current mode. On the fourth digit it compares arrays and
 * runs a blinking message animation whose end callback switches modes. The mode flags and
 * digitCount are the shared state; initializeScreen picks the starting mode from the "passcode"
 * preferences, where digits live under keys code0 to code3 next to isPasscodeSet.
 */
package com.dratara.lockscreen.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.dratara.lockscreen.R;
import com.dratara.lockscreen.utils.CommonUtilities;
import com.dratara.lockscreen.utils.Constants;
import com.dratara.lockscreen.utils.SmallNativeAdds;

public class SetPasswordActivity extends AppCompatActivity
{

    /**
     * Index of the next dot and digit slot, 0 to 3. addDigitCount and removeDigitCount move it,
     * and onClick wraps it back to 0 or clamps it at 0.
     */
    private int digitCount = 0;

    /**
     * Mode flags. choosePasscode tests them with else-if in the order confirm, choose, verify, so
     * only one mode acts on each fourth digit.
     */
    private boolean choosePasscode = false;
    private boolean confirmPasscode = false;

    /**
     * Each array holds one digit per slot, with -1 meaning nothing entered. The comparisons go
     * slot by slot over all four.
     */
    private final int[] digitsSavedPasscode = {-1, -1, -1, -1};
    private final int[] digitsTouchedOnChoose = {-1, -1, -1, -1};
    private final int[] digitsTouchedOnConfirm = {-1, -1, -1, -1};
    private final int[] digitsTouchedOnVerify = {-1, -1, -1, -1};

    private final ImageView[] dotViews = new ImageView[4];

    /**
     * Set when the confirm digits differ from the chosen ones. The animation end reads it to
     * return to choose mode instead of verify mode.
     */
    private boolean noMatchPasscode = false;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private SoundPool soundPool;
    private int soundDenied;
    private int soundGranted;
    private int soundScanning;

    /**
     * Set as soon as any one sample finishes loading, whatever its status. The sound runnables
     * play nothing until then.
     */
    private boolean loaded;
    private Vibrator vibrator;

    private LinearLayout backButton;

    private TextView messageView;

    private Button no0Button;
    private Button no1Button;
    private Button no2Button;
    private Button no3Button;
    private Button no4Button;
    private Button no5Button;
    private Button no6Button;
    private Button no7Button;
    private Button no8Button;
    private Button no9Button;

    /**
     * Counts wrong entries in verify mode. It resets on a correct entry, or when it reaches
     * Constants.alarmCount while alarms are on.
     */
    private int failedAttempts;
    FrameLayout nativeAddContainer;

    /**
     * Kept as fields so handler.removeCallbacks can cancel the same instances that were posted.
     */
    private final Runnable soundDeniedRunnable = new SoundDeniedRunnable();
    private final Runnable soundGrantedRunnable = new SoundGrantedRunnable();
    private final Runnable soundScanningRunnable = new SoundScanningRunnable();

    private Handler handler;
    private RelativeLayout layout;
    private boolean verifyPasscode = false;
    /**
     * Read from the intent extra. "service" selects the overlay window and also decides how the
     * pad closes after a correct entry.
     */
    String type = "";
    private ViewGroup mRootLayout;
    private View mContentView;
    private WindowManager mWindowManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both branches build the same pad; only the view lookup differs. preferences and
        // messageView must exist before resetPasscode and initializeScreen, which read them. The
        // buttons are looked up after initializeScreen, so its setEnabledButtons call finds them
        // null and does nothing, and the later call enables them.
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        if (type != null && type.equals("service"))
        {

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            // Inflate the passcode layout as a system overlay
            mRootLayout = (ViewGroup) inflater.inflate(R.layout.activity_set_password, null, false);

            mWindowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(dm);

            FacebookSdk.sdkInitialize(getApplicationContext());
            AppEventsLogger.activateApp(this);

            AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

            // The two-argument constructor makes a match-parent window. FLAG_LAYOUT_IN_SCREEN
            // places it over the whole screen, and FLAG_DISMISS_KEYGUARD asks the system to
            // dismiss a non-secure keyguard.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

            // Once added, the view stays on screen until removeView. The success path of the
            // verify animation and onDestroy both remove it.
            mWindowManager.addView(mRootLayout, params);

            dotViews[0] = mRootLayout.findViewById(R.id.dot_1);
            dotViews[1] = mRootLayout.findViewById(R.id.dot_2);
            dotViews[2] = mRootLayout.findViewById(R.id.dot_3);
            dotViews[3] = mRootLayout.findViewById(R.id.dot_4);
            handler = new Handler();
            if (Constants.isSound) {
                // Allows up to 10 simultaneous streams on the music stream. Each load call returns
                // the sample id that the matching runnable plays.
                soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        loaded = true;

                    }

                });
                soundDenied = soundPool.load(this, R.raw.sound_denied, 1);
                soundScanning = soundPool.load(this, R.raw.sound_scanning, 1);
                soundGranted = soundPool.load(this, R.raw.sound_granted, 1);
            }

            if (Constants.isVibrate)
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

            layout = mRootLayout.findViewById(R.id.layout_passcode_screen);
            Constants.initialize(this);
            Constants.setBackground(this, layout);

            messageView = mRootLayout.findViewById(R.id.passcode_message_textview);

            preferences = getSharedPreferences("passcode", MODE_PRIVATE);
            editor = preferences.edit();

            // The "change_passcode" extra forces choose mode even when a passcode is saved.
            // initializeScreen enters verify mode only when neither choose nor confirm is set.
            if (getIntent().getBooleanExtra("change_passcode", false))
                resetPasscode();


            initializeScreen();

            no0Button = mRootLayout.findViewById(R.id.no_0_image);
            no0Button.setOnClickListener(new OnDigitClickListener(0));

            no1Button = mRootLayout.findViewById(R.id.no_1_image);
            no1Button.setOnClickListener(new OnDigitClickListener(1));

            no2Button = mRootLayout.findViewById(R.id.no_2_image);
            no2Button.setOnClickListener(new OnDigitClickListener(2));

            no3Button = mRootLayout.findViewById(R.id.no_3_image);
            no3Button.setOnClickListener(new OnDigitClickListener(3));

            no4Button = mRootLayout.findViewById(R.id.no_4_image);
            no4Button.setOnClickListener(new OnDigitClickListener(4));

            no5Button = mRootLayout.findViewById(R.id.no_5_image);
            no5Button.setOnClickListener(new OnDigitClickListener(5));

            no6Button = mRootLayout.findViewById(R.id.no_6_image);
            no6Button.setOnClickListener(new OnDigitClickListener(6));

            no7Button = mRootLayout.findViewById(R.id.no_7_image);
            no7Button.setOnClickListener(new OnDigitClickListener(7));

            no8Button = mRootLayout.findViewById(R.id.no_8_image);
            no8Button.setOnClickListener(new OnDigitClickListener(8));

            no9Button = mRootLayout.findViewById(R.id.no_9_image);
            no9Button.setOnClickListener(new OnDigitClickListener(9));

            backButton = mRootLayout.findViewById(R.id.back_image);
            backButton.setOnClickListener(new OnDigitClickListener(-1));

            setEnabledButtons(true);

            nativeAddContainer = mRootLayout.findViewById(R.id.nativeAddContainer);
            SmallNativeAdds.NativeBannerAdd(this, nativeAddContainer, null);

        }
        else
        {
            FacebookSdk.sdkInitialize(getApplicationContext());
            AppEventsLogger.activateApp(this);

            AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_set_password);

            dotViews[0] = findViewById(R.id.dot_1);
            dotViews[1] = findViewById(R.id.dot_2);
            dotViews[2] = findViewById(R.id.dot_3);
            dotViews[3] = findViewById(R.id.dot_4);
            handler = new Handler();
            if (Constants.isSound) {
                soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        loaded = true;

                    }

                });
                soundDenied = soundPool.load(this, R.raw.sound_denied, 1);
                soundScanning = soundPool.load(this, R.raw.sound_scanning, 1);
                soundGranted = soundPool.load(this, R.raw.sound_granted, 1);
            }

            if (Constants.isVibrate)
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

            layout = findViewById(R.id.layout_passcode_screen);
            Constants.initialize(this);
            Constants.setBackground(this, layout);

            messageView = findViewById(R.id.passcode_message_textview);

            preferences = getSharedPreferences("passcode", MODE_PRIVATE);
            editor = preferences.edit();

            if (getIntent().getBooleanExtra("change_passcode", false))
                resetPasscode();


            initializeScreen();

            no0Button = findViewById(R.id.no_0_image);
            no0Button.setOnClickListener(new OnDigitClickListener(0));

            no1Button = findViewById(R.id.no_1_image);
            no1Button.setOnClickListener(new OnDigitClickListener(1));

            no2Button = findViewById(R.id.no_2_image);
            no2Button.setOnClickListener(new OnDigitClickListener(2));

            no3Button = findViewById(R.id.no_3_image);
            no3Button.setOnClickListener(new OnDigitClickListener(3));

            no4Button = findViewById(R.id.no_4_image);
            no4Button.setOnClickListener(new OnDigitClickListener(4));

            no5Button = findViewById(R.id.no_5_image);
            no5Button.setOnClickListener(new OnDigitClickListener(5));

            no6Button = findViewById(R.id.no_6_image);
            no6Button.setOnClickListener(new OnDigitClickListener(6));

            no7Button = findViewById(R.id.no_7_image);
            no7Button.setOnClickListener(new OnDigitClickListener(7));

            no8Button = findViewById(R.id.no_8_image);
            no8Button.setOnClickListener(new OnDigitClickListener(8));

            no9Button = findViewById(R.id.no_9_image);
            no9Button.setOnClickListener(new OnDigitClickListener(9));

            backButton = findViewById(R.id.back_image);
            backButton.setOnClickListener(new OnDigitClickListener(-1));

            setEnabledButtons(true);

            nativeAddContainer = findViewById(R.id.nativeAddContainer);
            try {
                // Wrapped so that an exception from the ad helper only prints a stack trace and
                // does not stop the activity from being created.
                SmallNativeAdds.NativeBannerAdd(this, nativeAddContainer, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Called once per digit with the slot index before it is incremented. It does nothing until
     * is4Digits reports slot 3, then acts on the current mode: confirm compares and saves, choose
     * moves on to confirm, verify checks the saved code.
     */
    private void choosePasscode(final int digit, final int digitCount) {
        if (is4Digits(digit, digitCount)) {
            // A fade from 0 to 1 over 170 ms, repeated 4 times in reverse, gives five passes,
            // about 850 ms of blinking. The buttons stay disabled the whole time.
            final AlphaAnimation textAnim = new AlphaAnimation(0.0f, 1.0f);

            if (confirmPasscode) {
                if (isPasscodeChecked()) {
                    messageView.setText(getResources().getString(R.string.saved_passcode_string));
                    // savePasscode also copies the digits into digitsSavedPasscode, so verify mode
                    // can check them without rereading preferences.
                    savePasscode();
                } else {
                    messageView.setText(getResources().getString(R.string.no_match_passcode_string));
                    noMatchPasscode = true;
                }

                vibrate(true);

                textAnim.setRepeatMode(Animation.REVERSE);
                textAnim.setDuration(170);
                textAnim.setRepeatCount(4);
                textAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                        setEnabledButtons(false);

                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        resetDotImages();

                        if (noMatchPasscode) {
                            messageView.setText(getResources().getString(R.string.choose_passcode_string));
                            // Clears both the choose and confirm arrays so the next attempt starts
                            // from empty slots.
                            resetDigitArrays();
                            choosePasscode = true;
                            noMatchPasscode = false;
                        } else {
                            // After a successful save, the next four digits are checked against
                            // the new passcode.
                            verifyPasscode = true;
                            messageView.setText(getResources().getString(R.string.locked_string));
                        }
                        setEnabledButtons(true);
                    }

                });
                messageView.startAnimation(textAnim);
                // Cleared right away rather than at the animation end; the disabled buttons keep
                // new digits out until the end callback runs.
                confirmPasscode = false;
            } else if (choosePasscode) {
                // Only the dots are cleared. The chosen digits stay in digitsTouchedOnChoose so
                // they can be compared with the confirm entry.
                resetDotImages();
                messageView.setText(getResources().getString(R.string.confirm_passcode_string));
                confirmPasscode = true;
                choosePasscode = false;
            } else if (verifyPasscode) {
                final boolean isVerified = verifyPasscode();

                if (isVerified) {
                    messageView.setText(getResources().getString(R.string.granted_string));
                    messageView.setTextColor(Color.GREEN);
                    failedAttempts = 0;
                } else {
                    messageView.setText(getResources().getString(R.string.denied_string));
                    failedAttempts++;

                    // The count is compared as text. If Constants.alarmCount holds "3", the third
                    // straight failure with alarms on shows the locked text and restarts the
                    // count.
                    if (String.valueOf(failedAttempts).equals(Constants.alarmCount) && Constants.isAlarm) {
                        if (messageView != null) {
                            messageView.setText(getResources().getString(R.string.locked_string));
                        }

                        failedAttempts = 0;
                    }
                }

                vibrate(true);

                textAnim.setRepeatMode(Animation.REVERSE);
                textAnim.setDuration(170);
                textAnim.setRepeatCount(4);
                textAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                        setEnabledButtons(false);

                        // The sound is posted at the start of the blink, so it plays while the
                        // buttons are disabled.
                        if (isVerified)
                            handler.post(soundGrantedRunnable);
                        else
                            handler.post(soundDeniedRunnable);
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        resetDotImages();
                        if (isVerified) {
                            // In overlay mode the window view must be removed before finishing, or
                            // it would stay on screen. removeCallbacks drops the granted sound if
                            // it has not run yet.
                            if (type != null && type.equals("service"))
                            {
                                handler.removeCallbacks(soundGrantedRunnable);
                                mWindowManager.removeView(mRootLayout);

                                SetPasswordActivity.this.finish();
                            }
                            else
                            {
                                handler.removeCallbacks(soundGrantedRunnable);
                                SetPasswordActivity.this.finish();
                            }

                        } else {
                            handler.removeCallbacks(soundDeniedRunnable);
                            messageView.setText(getResources().getString(R.string.locked_string));
                            // Only the verify array is cleared; the saved digits stay for the next
                            // attempt.
                            for (int i = 0; i < digitsTouchedOnVerify.length; i++) {
                                digitsTouchedOnVerify[i] = -1;
                            }
                            setEnabledButtons(true);
                        }
                    }

                });
                messageView.startAnimation(textAnim);
            }
        }
    }

    /**
     * Called from onCreate and on every onResume. It enters verify mode when a passcode is saved
     * and no choose or confirm step is under way, and loads the saved digits with -1 as the
     * default. Otherwise, unless a confirm step is under way, it enters choose mode. It never
     * clears verifyPasscode.
     */
    private void initializeScreen() {
        if (preferences != null) {
            if (preferences.getBoolean("isPasscodeSet", false) && !choosePasscode && !confirmPasscode) {
                verifyPasscode = true;
            }
        }

        if (verifyPasscode) {
            messageView.setText(getResources().getString(R.string.locked_string));
            for (int i = 0; i < digitsSavedPasscode.length; i++) {
                digitsSavedPasscode[i] = preferences.getInt("code" + i, -1);
            }
        } else if (!confirmPasscode) {
            messageView.setText(getResources().getString(R.string.choose_passcode_string));
            confirmPasscode = false;
            choosePasscode = true;
        }
        setEnabledButtons(true);
    }

    /**
     * Stops at the first slot that differs, so all four slots must match to return true.
     */
    private boolean verifyPasscode() {
        boolean isVerified = true;

        for (int i = 0; i < digitsSavedPasscode.length; i++) {
            if (digitsSavedPasscode[i] != digitsTouchedOnVerify[i]) {
                isVerified = false;
                break;
            }
        }
        return isVerified;
    }

    /**
     * Stores the digit at slot digitCount in the array of the active mode, plays the scanning
     * sound and gives a short vibration. It returns true only for slot 3.
     */
    private boolean is4Digits(final int digit, final int digitCount) {
        boolean isFour = false;

        handler.post(soundScanningRunnable);
        vibrate(false);

        if (choosePasscode) {
            // digitCount must stay between 0 and 3 here, or the array index is out of bounds.
            // onClick wraps it to 0 after each fourth digit.
            digitsTouchedOnChoose[digitCount] = digit;
        } else if (confirmPasscode) {
            digitsTouchedOnConfirm[digitCount] = digit;
        } else if (verifyPasscode) {
            digitsTouchedOnVerify[digitCount] = digit;
        }

        if (digitCount == 3) {
            isFour = true;

            if (verifyPasscode) {
                // In verify mode the buttons are disabled at once on the fourth digit, so no fifth
                // tap lands before the animation starts.
                setEnabledButtons(false);
            }
        }
        return isFour;
    }

    private boolean isPasscodeChecked() {
        boolean isChecked = true;

        for (int i = 0; i < digitsTouchedOnChoose.length; i++) {
            if (digitsTouchedOnChoose[i] != digitsTouchedOnConfirm[i]) {
                isChecked = false;
                break;
            }
        }
        return isChecked;
    }

    private void resetDigitArrays() {
        for (int i = 0; i < digitsTouchedOnChoose.length; i++) {
            digitsTouchedOnChoose[i] = -1;
            digitsTouchedOnConfirm[i] = -1;
        }
    }

    private void vibrate(boolean vibrateMultipleTimes) {
        if (vibrator != null) {
            if (vibrateMultipleTimes) {
                // Starts at once and gives four 50 ms pulses separated by 250 ms pauses, 950 ms in
                // all. Passing -1 means the pattern does not repeat.
                long[] pattern = {0, 50, 250, 50, 250, 50, 250, 50};

                vibrator.vibrate(pattern, -1);
            } else {
                vibrator.vibrate(50);
            }
        }
    }

    private void savePasscode() {
        for (int i = 0; i < digitsTouchedOnConfirm.length; i++) {
            editor.putInt("code" + i, digitsTouchedOnConfirm[i]);
            digitsSavedPasscode[i] = digitsTouchedOnConfirm[i];
        }
        editor.putBoolean("isPasscodeSet", true);
        // commit writes the values synchronously before it returns.
        editor.commit();
    }

    private void setEnabledButtons(boolean isEnabled) {
        // Does nothing while Constants.isAlarmOn is true, or until all eleven buttons (ten digits
        // and back) have been found.
        if (!Constants.isAlarmOn) {
            if (no0Button != null && no1Button != null
                    && no2Button != null && no3Button != null
                    && no4Button != null && no5Button != null
                    && no6Button != null && no7Button != null
                    && no8Button != null && no9Button != null
                    && backButton != null) {

                no0Button.setEnabled(isEnabled);
                no1Button.setEnabled(isEnabled);
                no2Button.setEnabled(isEnabled);
                no3Button.setEnabled(isEnabled);
                no4Button.setEnabled(isEnabled);
                no5Button.setEnabled(isEnabled);
                no6Button.setEnabled(isEnabled);
                no7Button.setEnabled(isEnabled);
                no8Button.setEnabled(isEnabled);
                no9Button.setEnabled(isEnabled);
                backButton.setEnabled(isEnabled);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The mode is checked again on each resume. A choose or confirm step under way is kept,
        // because initializeScreen tests those flags first.
        initializeScreen();

        Constants.initialize(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (vibrator != null) {
            // Stops any pattern still running, so the vibration does not go on after the screen
            // leaves the foreground.
            vibrator.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (soundPool != null) {
            soundPool.release();
        }
        // A non-null parent means the overlay view is still attached. After the success path
        // removes it, the parent is null, so it is not removed twice.
        if (mRootLayout != null && mRootLayout.getParent() != null) {
            mWindowManager.removeView(mRootLayout);
        }
    }

    private void resetDotImages() {
        for (ImageView dotView : dotViews) {
            dotView.setImageResource(R.drawable.dot_normal);
        }
    }

    /**
     * Must run before initializeScreen, so that the choose flag keeps the pad out of verify mode.
     */
    private void resetPasscode() {
        // The old passcode stays saved until savePasscode() replaces it.
        choosePasscode = true;

        confirmPasscode = false;
    }

    /**
     * A digit of -1 marks the back button; 0 to 9 are entry digits.
     */
    class OnDigitClickListener implements View.OnClickListener {

        int digit = 0;

        OnDigitClickListener(int digit) {
            this.digit = digit;
        }

        @Override
        public void onClick(View arg0) {
            // Steps back one slot, never below 0, and clears the dot there. For example, after two
            // digits digitCount is 2; back makes it 1 and clears the second dot. The stored digit
            // is not erased but is overwritten on the next tap.
            if (digit < 0) {
                removeDigitCount();
                if (digitCount < 0)
                    digitCount = 0;

                dotViews[digitCount].setImageResource(R.drawable.dot_normal);

                vibrate(false);
            } else {
                // Marks the dot at the current slot, then passes the old slot index, because
                // addDigitCount returns the value before incrementing. On the fourth tap it passes
                // 3 and leaves 4, which is then wrapped to 0.
                dotViews[digitCount].setImageResource(R.drawable.dot_selected);

                choosePasscode(digit, addDigitCount());

                if (digitCount > 3) {
                    digitCount = 0;
                }
            }
        }
    }

    /**
     * Returns the value before the increment.
     */
    int addDigitCount() {
        return digitCount++;
    }

    /**
     * Returns the value before the decrement; the callers read digitCount itself afterwards.
     */
    int removeDigitCount() {
        return digitCount--;
    }

    class SoundDeniedRunnable implements Runnable {

        @Override
        public void run() {
            // A loop value of 2 makes SoundPool repeat the sample twice, so the denied sound plays
            // three times at normal rate.
            if (loaded)
                soundPool.play(soundDenied, 1, 1, 1, 2, 1);
        }

    }

    class SoundGrantedRunnable implements Runnable {

        @Override
        public void run() {
            // Plays the granted sound three times, like the denied sound, once the pool has loaded
            // a sample.
            if (loaded)
                soundPool.play(soundGranted, 1, 1, 1, 2, 1);
        }

    }

    class SoundScanningRunnable implements Runnable {

        @Override
        public void run() {
            // A loop value of 0 plays the scanning sound once per digit tap.
            if (loaded)
                soundPool.play(soundScanning, 1, 1, 1, 0, 1);
        }

    }

}
