/*
 * Reads a flag from AppPrefs on each creation. Depending on it, the screen either forwards to the
 * splash screen and closes itself, or mounts the first intro fragment into its container.
 */
package com.dratara.lockscreen.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.dratara.lockscreen.R;
import com.dratara.lockscreen.introFragment.FragmentOne;
import com.dratara.lockscreen.utils.AppPrefs;

/**
 * Entry screen that sends users straight to ActivitySplashOne once the stored first-time flag is
 * "True", otherwise showing the first intro fragment.
 */
public class IntroAppActivity extends AppCompatActivity {

    private Button btnNext;
    private FragmentManager fragmentManager;
    private FragmentTransaction ft;

    private static int counter;
    AppPrefs appPrefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_app);

        appPrefs = new AppPrefs(this);
        // The comparison is exact and case-sensitive, so any other stored value, including "true",
        // shows the intro.
        if (appPrefs.getIsFirstTimeLoading().equals("True")) {

            startActivity(new Intent(IntroAppActivity.this, ActivitySplashOne.class));
            // Finishing removes this screen from the back stack, so pressing Back on the splash
            // does not return here.
            finish();

        } else {
            FragmentOne fragmentOne = new FragmentOne();

            fragmentManager = getFragmentManager();

            // replace drops any fragment already in R.id.container, and the commit is applied
            // asynchronously.
            fragmentManager.beginTransaction().replace(R.id.container, fragmentOne).commit();
        }
    }
}
