/*
 * Robolectric tests of the passcode and finger screens, both as normal activities and as lock
 * overlays started by LockScreenService. The passcode lives in the "passcode" preferences as
 * isPasscodeSet plus code0 to code3; setPasscode writes these directly so a test can start already
 * locked. Digits are entered by clicking keypad views, and the main looper is idled so result
 * animations and hold timers can run. Overlays are searched for among the windows held by the
 * shadow WindowManager, not in an activity's content.
 */
package com.dratara.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dratara.lockscreen.activity.RegisterFingerActivity;
import com.dratara.lockscreen.activity.SetPasswordActivity;
import com.dratara.lockscreen.service.LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same file and keys the assertions below expect SetPasswordActivity to read and write.
     */
    private final SharedPreferences passcode = app.getSharedPreferences("passcode", Context.MODE_PRIVATE);
    /**
     * Indexed by digit value: DIGITS[c - '0'] maps the characters '0' to '9' to their keys, and
     * any other character falls out of range and throws.
     */
    private static final int[] DIGITS = {R.id.no_0_image, R.id.no_1_image, R.id.no_2_image, R.id.no_3_image, R.id.no_4_image,
            R.id.no_5_image, R.id.no_6_image, R.id.no_7_image, R.id.no_8_image, R.id.no_9_image};

    /** Presses the keys of the digits, then lets the result's text animation run to its end. */
    private static void enter(View screen, String digits) {
        for (char c : digits.toCharArray()) {
            screen.findViewById(DIGITS[c - '0']).performClick();
        }
        // Without this idle the message would still show the passing result.
        // mismatchedConfirmationAsksToChooseAgain relies on that by reading before it idles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String message(View screen) {
        return ((TextView) screen.findViewById(R.id.passcode_message_textview)).getText().toString();
    }

    private void setPasscode(int... code) {
        // The flag and the digits go into one commit. For example, setPasscode(1, 2, 3, 4) writes
        // code0=1 through code3=4.
        SharedPreferences.Editor editor = passcode.edit().putBoolean("isPasscodeSet", true);
        for (int i = 0; i < code.length; i++) {
            editor.putInt("code" + i, code[i]);
        }
        editor.commit();
    }

    private static View content(Activity activity) {
        // android.R.id.content holds the activity's own layout; overlay windows are not under it.
        return activity.findViewById(android.R.id.content);
    }

    /** The window added over other apps that holds the view, or null. */
    private View overlay(int viewId) {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // Each view added through the WindowManager is searched, and the first one holding viewId
        // is returned.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (window.findViewById(viewId) != null) {
                return window;
            }
        }
        return null;
    }

    @Test
    public void chosenAndConfirmedPasscodeIsSavedAndLocks() {
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        View screen = content(activity);
        assertEquals(app.getString(R.string.choose_passcode_string), message(screen));
        // No wallpaper chosen yet: the layout keeps its own colour.
        assertTrue(screen.findViewById(R.id.layout_passcode_screen).getBackground() instanceof ColorDrawable);

        // The first entry moves the screen to confirmation. A matching second entry saves code0 to
        // code3 as 1 to 4 and shows the locked message.
        enter(screen, "1234");
        assertEquals(app.getString(R.string.confirm_passcode_string), message(screen));
        enter(screen, "1234");

        assertTrue(passcode.getBoolean("isPasscodeSet", false));
        for (int i = 0; i < 4; i++) {
            assertEquals(i + 1, passcode.getInt("code" + i, -1));
        }
        assertEquals(app.getString(R.string.locked_string), message(screen));
    }

    @Test
    public void mismatchedConfirmationAsksToChooseAgain() {
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        View screen = content(activity);
        enter(screen, "1234");
        // Clicked without idling, so the no-match message is read before its animation ends. 1, 2,
        // 4, 3 first differs from 1, 2, 3, 4 at the third digit.
        screen.findViewById(R.id.no_1_image).performClick();
        screen.findViewById(R.id.no_2_image).performClick();
        screen.findViewById(R.id.no_4_image).performClick();
        screen.findViewById(R.id.no_3_image).performClick();
        assertEquals(app.getString(R.string.no_match_passcode_string), message(screen));

        // Once the message has run, the screen is back at choosing and nothing has been saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getString(R.string.choose_passcode_string), message(screen));
        assertFalse(passcode.getBoolean("isPasscodeSet", false));
        enter(screen, "5678");
        enter(screen, "5678");
        // The second pair is saved in full: code3 is 8, the last digit of 5678.
        assertEquals(8, passcode.getInt("code3", -1));
    }

    @Test
    public void wrongCodeIsDeniedAndClearedThenRightCodeIsGranted() {
        setPasscode(1, 2, 3, 4);
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        View screen = content(activity);
        assertEquals(app.getString(R.string.locked_string), message(screen));

        // 4, 3, 2, 1 against the stored 1, 2, 3, 4 is denied, and the keys stay disabled while the
        // message shows.
        screen.findViewById(R.id.no_4_image).performClick();
        screen.findViewById(R.id.no_3_image).performClick();
        screen.findViewById(R.id.no_2_image).performClick();
        screen.findViewById(R.id.no_1_image).performClick();
        assertEquals(app.getString(R.string.denied_string), message(screen));
        assertFalse(screen.findViewById(R.id.no_1_image).isEnabled());

        // After idling, the keys are enabled again and the activity stays open on the locked
        // prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getString(R.string.locked_string), message(screen));
        assertTrue(screen.findViewById(R.id.no_1_image).isEnabled());
        assertFalse(activity.isFinishing());

        // The back key takes away the 2 before it counts: 1, 2, 3, 4 is entered.
        screen.findViewById(R.id.no_1_image).performClick();
        screen.findViewById(R.id.no_2_image).performClick();
        screen.findViewById(R.id.back_image).performClick();
        // A right code finishes the activity, which a wrong one did not.
        enter(screen, "234");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void digitsOfAClosedScreenDoNotCarryOver() {
        setPasscode(1, 2, 3, 4);
        // Two digits are entered and then the screen is destroyed. A fresh screen must start from
        // an empty entry, so 1234 on its own has to unlock it.
        ActivityController<SetPasswordActivity> closed = Robolectric.buildActivity(SetPasswordActivity.class).setup();
        enter(content(closed.get()), "12");
        closed.pause().stop().destroy();

        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        enter(content(activity), "1234");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changePasscodeChoosesANewOne() {
        setPasscode(1, 2, 3, 4);
        Intent intent = new Intent(app, SetPasswordActivity.class).putExtra("change_passcode", true);
        // Leaving the change screen before a new passcode is confirmed keeps the old one.
        Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().pause().stop().destroy();
        assertTrue(passcode.getBoolean("isPasscodeSet", false));

        // A new screen built with the same extra shows the choose prompt, even though a passcode
        // is stored.
        View screen = content(Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get());
        assertEquals(app.getString(R.string.choose_passcode_string), message(screen));
        enter(screen, "9876");
        enter(screen, "9876");
        // code0 becomes 9, the first digit of 9876, replacing the old 1.
        assertEquals(9, passcode.getInt("code0", -1));
        assertTrue(passcode.getBoolean("isPasscodeSet", false));
    }

    private static void touch(View view, int action) {
        // A single touch at (0, 0) with no meta state. Down and event times are both now; how long
        // it is held comes from idling the looper.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0, 0, 0));
    }

    @Test
    public void fingerHeldTwoSecondsOpensPasscode() {
        RegisterFingerActivity activity = Robolectric.buildActivity(RegisterFingerActivity.class).setup().get();
        // The pin shortcut stays hidden when the screen is not opened by the service.
        assertEquals(View.GONE, activity.findViewById(R.id.imgPin).getVisibility());
        touch(activity.findViewById(R.id.imgFinger), MotionEvent.ACTION_DOWN);
        // Held 2000 ms with no up event, the finger opens the passcode screen and the finger
        // screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(SetPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fingerLiftedSoonerOpensNothing() {
        RegisterFingerActivity activity = Robolectric.buildActivity(RegisterFingerActivity.class).setup().get();
        View finger = activity.findViewById(R.id.imgFinger);
        touch(finger, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Lifting at 1000 ms cancels the hold: even after 2000 ms more, no activity starts, yet
        // the screen still finishes.
        touch(finger, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenOffShowsLockOverlayThatTheRightPasscodeRemoves() {
        setPasscode(1, 2, 3, 4);
        // Creating the service registers its screen-off receiver. The broadcast is delivered only
        // once the looper is idled.
        Robolectric.buildService(LockScreenService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver starts the activity through a context that is not an activity, so the
        // intent is recorded on the application's shadow.
        Intent lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegisterFingerActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("service", lock.getStringExtra("type"));
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Built with the service's intent, the finger screen draws in an overlay window where the
        // pin is visible.
        RegisterFingerActivity finger = Robolectric.buildActivity(RegisterFingerActivity.class, lock).setup().get();
        View pin = overlay(R.id.imgPin).findViewById(R.id.imgPin);
        assertEquals(View.VISIBLE, pin.getVisibility());
        pin.performClick();
        // Tapping the pin removes the overlay and starts the passcode screen, passing type
        // "service" along.
        assertNull(overlay(R.id.imgPin));
        Intent passcodeIntent = shadowOf(finger).getNextStartedActivity();
        assertEquals("service", passcodeIntent.getStringExtra("type"));

        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, passcodeIntent).setup().get();
        // With type "service", the passcode screen also draws in an overlay, so digits are entered
        // there. The right code removes the overlay and finishes the activity.
        enter(overlay(R.id.layout_passcode_screen), "1234");
        assertNull(overlay(R.id.layout_passcode_screen));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockOverlayHeldTwoSecondsIsRemoved() {
        // The same intent the service sends, built by hand; the new-task flag is not needed to
        // build the activity here.
        Intent lock = new Intent(app, RegisterFingerActivity.class).putExtra("type", "service");
        RegisterFingerActivity finger = Robolectric.buildActivity(RegisterFingerActivity.class, lock).setup().get();
        touch(overlay(R.id.imgFinger).findViewById(R.id.imgFinger), MotionEvent.ACTION_DOWN);
        // As a lock overlay, a 2000 ms hold removes the overlay and finishes. Unlike the activity
        // case, it opens no passcode screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(overlay(R.id.imgFinger));
        assertNull(shadowOf(finger).getNextStartedActivity());
        assertTrue(finger.isFinishing());
    }
}
