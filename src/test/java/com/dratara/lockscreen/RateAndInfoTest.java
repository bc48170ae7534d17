/*
 * Robolectric tests for the rate-us screen and the three text screens. Each test builds a real
 * activity, taps its buttons, and checks either the intents the activity tried to start or the
 * toast it showed. The main looper is idled after setup so that the no-fill ad errors, which are
 * posted to it, reach the screen before any checks run. The feedback test relies on order: it
 * checks the mail chooser path first, then turns on activity checking so that the same tap finds
 * no mail app.
 */
package com.dratara.lockscreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dratara.lockscreen.activity.AboutActivity;
import com.dratara.lockscreen.activity.PrivacyActivity;
import com.dratara.lockscreen.activity.RateUSActivity;
import com.dratara.lockscreen.activity.VersionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateAndInfoTest {

    /**
     * The share text must end with this store address, appended directly to the share_content
     * string.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.dratara.lockscreen";

    @Test
    public void feedbackSendsMailThroughAChooserOrToastsWithoutMailApp() {
        RateUSActivity activity = Robolectric.buildActivity(RateUSActivity.class).setup().get();
        // Runs the posted ad callbacks so the screen is settled before the feedback dialog is
        // opened.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnFeedBack).performClick();
        // The feedback button opens a dialog; the subject and body typed into it become the mail's
        // extras.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etxSub)).setText("Hello");
        ((EditText) dialog.findViewById(R.id.etxFeedback)).setText("Nice app");
        dialog.findViewById(R.id.btnYes).performClick();

        // The mail intent is wrapped in a chooser, so the real mail intent is read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{"feedback@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hello", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Nice app", email.getStringExtra(Intent.EXTRA_TEXT));

        // From here on, starting an intent that no activity resolves fails, as it would on a
        // device with no mail app installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The dialog stays usable after the first send, so the same Yes tap is reused for the
        // failing path.
        dialog.findViewById(R.id.btnYes).performClick();
        assertEquals("No email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensStoreAndShareSendsStoreAddress() {
        RateUSActivity activity = Robolectric.buildActivity(RateUSActivity.class).setup().get();
        activity.findViewById(R.id.btnRate).performClick();
        // Rating goes to the store app's market scheme rather than the web address that sharing
        // uses.
        assertEquals("market://details?id=com.dratara.lockscreen", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.share_content) + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Opens the screen, lets its ads fail to fill, and checks its text and its placeholder. */
    private static void assertTextScreen(Class<? extends Activity> screen, int text) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Delivers the no-fill errors, which is what should make the placeholder show.
        shadowOf(Looper.getMainLooper()).idle();
        View imgFree = activity.findViewById(R.id.imgFree);
        assertEquals(View.VISIBLE, imgFree.getVisibility());
        // Both visible and fully opaque: a placeholder that faded out would fail here even though
        // it counts as VISIBLE.
        assertEquals(1f, imgFree.getAlpha(), 0f);
        // Assumes the screen's text is the third child of the placeholder's parent, so reordering
        // that layout breaks this lookup.
        TextView textView = (TextView) ((ViewGroup) imgFree.getParent()).getChildAt(2);
        assertEquals(activity.getString(text), textView.getText().toString());
    }

    @Test
    public void aboutPrivacyAndVersionShowTheirTextAndPlaceholder() {
        assertTextScreen(AboutActivity.class, R.string.about_text);
        assertTextScreen(PrivacyActivity.class, R.string.privacy_text);
        assertTextScreen(VersionActivity.class, R.string.version_text);
    }
}
