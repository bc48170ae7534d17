/*
 * Robolectric tests of the launch path. They cover the intro's two fragments and its skip button,
 * the first-time flag in AppPrefs, the splash routing home with and without a network, and the
 * home screen's service start and button routes. Activities are built through setup, and the
 * paused main looper is idled by hand to run posted work. Each started intent is read from the
 * shadow of whichever activity or application started it. Robolectric resets app state between
 * tests, so each test starts as a first launch unless it stores the flag itself.
 */
package com.dratara.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dratara.lockscreen.activity.AboutActivity;
import com.dratara.lockscreen.activity.ActivitySplashOne;
import com.dratara.lockscreen.activity.IntroAppActivity;
import com.dratara.lockscreen.activity.MainActivity;
import com.dratara.lockscreen.activity.PrivacyActivity;
import com.dratara.lockscreen.activity.RateUSActivity;
import com.dratara.lockscreen.activity.RegisterFingerActivity;
import com.dratara.lockscreen.activity.SetPasswordActivity;
import com.dratara.lockscreen.activity.SetWallpaperActivity;
import com.dratara.lockscreen.activity.VersionActivity;
import com.dratara.lockscreen.introFragment.FragmentOne;
import com.dratara.lockscreen.introFragment.FragmentTwo;
import com.dratara.lockscreen.service.LockScreenService;
import com.dratara.lockscreen.utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Advances the main looper's clock, running every delayed post that falls due within that
     * time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Consumes the next started intent, so a second call checks the start after it. If nothing was
     * started, next is null and the call throws, which still fails the test.
     */
    private static void assertStarted(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstLaunchShowsIntroThenStoresFlagAndOpensSplash() {
        IntroAppActivity intro = Robolectric.buildActivity(IntroAppActivity.class).setup().get();
        // The intro opens on FragmentOne in the container.
        assertTrue(intro.getFragmentManager().findFragmentById(R.id.container) instanceof FragmentOne);

        intro.findViewById(R.id.imgNext).performClick();
        // Idling 500 ms lets any work posted by the fragment swap run before the check.
        idle(500);
        assertTrue(intro.getFragmentManager().findFragmentById(R.id.container) instanceof FragmentTwo);

        intro.findViewById(R.id.imgNext).performClick();
        // Finishing the intro stores the string "True", which laterLaunchGoesStraightToSplash
        // relies on.
        assertEquals("True", new AppPrefs(app).getIsFirstTimeLoading());
        assertStarted(intro, ActivitySplashOne.class);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void skipStoresFlagAndOpensSplash() {
        IntroAppActivity intro = Robolectric.buildActivity(IntroAppActivity.class).setup().get();
        intro.findViewById(R.id.imgSkip).performClick();
        assertTrue(intro.isFinishing());
        assertEquals("True", new AppPrefs(app).getIsFirstTimeLoading());
        assertStarted(intro, ActivitySplashOne.class);
    }

    @Test
    public void laterLaunchGoesStraightToSplash() {
        // With the flag already stored, the intro shows no fragments and forwards to the splash
        // during setup.
        new AppPrefs(app).setIsFirstTimeLoading("True");
        IntroAppActivity intro = Robolectric.buildActivity(IntroAppActivity.class).setup().get();
        assertStarted(intro, ActivitySplashOne.class);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void splashOfflineGoesHome() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectionDetector report offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivitySplashOne splash = Robolectric.buildActivity(ActivitySplashOne.class).setup().get();
        // 100 ms of looper time is enough for the splash to forward when offline.
        idle(100);
        assertStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOnlineGoesHomeWhenNoAdFills() {
        // The shadow's default network reports connected, so this takes the online path. As the
        // name says, home must still open when no ad fills.
        ActivitySplashOne splash = Robolectric.buildActivity(ActivitySplashOne.class).setup().get();
        idle(100);
        assertStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeStartsLockServiceAndOpensEachScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The service start from MainActivity.onCreate is read from the application's shadow, not
        // the activity's.
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The two arrays pair by index. The change-passcode button is left out here because its
        // intent also carries an extra, which is checked below.
        int[] buttons = {R.id.btnRegisterFinger, R.id.btnWallpapers, R.id.btnRateUs, R.id.btnAbout, R.id.btnPrivacy, R.id.btnVersion};
        Class<?>[] screens = {RegisterFingerActivity.class, SetWallpaperActivity.class, RateUSActivity.class, AboutActivity.class, PrivacyActivity.class, VersionActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertStarted(home, screens[i]);
        }

        home.findViewById(R.id.btnChangePasscode).performClick();
        Intent change = shadowOf(home).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), change.getComponent().getClassName());
        assertTrue(change.getBooleanExtra("change_passcode", false));
    }
}
