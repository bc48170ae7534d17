/*
 * Robolectric tests for choosing a wallpaper. A tap on the grid should open the preview screen for
 * that cell, and pressing set there should change the passcode screen's background. Both tests go
 * through tapThird, which also checks the grid size, the "pos" extra, and that the grid screen
 * closes. The second test replays the captured intent into the preview screen. The choice must
 * still hold after the preview screen finishes, since a newly built passcode screen reads it.
 */
package com.dratara.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;

import com.dratara.lockscreen.activity.SelectWallpaperActivity;
import com.dratara.lockscreen.activity.SetPasswordActivity;
import com.dratara.lockscreen.activity.SetWallpaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Taps the grid's cell 3 and checks that its wallpaper screen opens with "pos" "3". */
    private static Intent tapThird() {
        SetWallpaperActivity activity = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.wallpaperList);
        // The grid is expected to offer exactly 15 wallpapers.
        assertEquals(15, grid.getAdapter().getCount());
        // No cell view is passed, so the item listener has to work from the position and id alone.
        grid.performItemClick(null, 3, 3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectWallpaperActivity.class.getName(), intent.getComponent().getClassName());
        // The position travels as the string "3", not as an int extra.
        assertEquals("3", intent.getStringExtra("pos"));
        assertTrue(activity.isFinishing());
        return intent;
    }

    @Test
    public void tapOfflineOpensWallpaper() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the tap must still open the wallpaper screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapThird();
    }

    @Test
    public void chosenWallpaperPaintsThePasscodeScreen() {
        Intent intent = tapThird();
        // Starting the preview with the captured intent hands it "pos" "3", just as the real tap
        // would.
        SelectWallpaperActivity select = Robolectric.buildActivity(SelectWallpaperActivity.class, intent).setup().get();
        select.findViewById(R.id.btnSetWallpaper).performClick();
        assertTrue(select.isFinishing());

        SetPasswordActivity passcode = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        // Cell 3 should give a background built from the drawable named four.
        assertEquals(R.drawable.four, shadowOf(passcode.findViewById(R.id.layout_passcode_screen).getBackground()).getCreatedFromResId());
    }
}
