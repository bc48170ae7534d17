/*
 * Home screen. On creation it starts LockScreenService, then sends all seven buttons to the one
 * shared onClick, which opens the matching screen. Only the change-passcode route carries an
 * extra: change_passcode set to true. With it, SetPasswordActivity asks for a new passcode even
 * when one is already stored.
 */
package com.dratara.lockscreen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dratara.lockscreen.R;
import com.dratara.lockscreen.service.LockScreenService;

/**
 * Home screen: starts the lock service and opens each screen of the app.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // This runs on every creation of the screen. Calling startService on a service that is
        // already running only delivers another start command and does not rerun its onCreate, so
        // coming back here does not register a second screen-off receiver.
        startService(new Intent(this, LockScreenService.class));

        // Every button shares this activity as its listener. Each id set here needs a case in
        // onClick, or its clicks do nothing, since the switch has no default.
        findViewById(R.id.btnRegisterFinger).setOnClickListener(this);
        findViewById(R.id.btnChangePasscode).setOnClickListener(this);
        findViewById(R.id.btnWallpapers).setOnClickListener(this);
        findViewById(R.id.btnRateUs).setOnClickListener(this);
        findViewById(R.id.btnAbout).setOnClickListener(this);
        findViewById(R.id.btnPrivacy).setOnClickListener(this);
        findViewById(R.id.btnVersion).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRegisterFinger:
                startActivity(new Intent(this, RegisterFingerActivity.class));
                break;
            case R.id.btnChangePasscode:
                // The extra makes SetPasswordActivity open at choosing a passcode rather than at
                // the lock prompt. LaunchTest checks that the extra arrives.
                startActivity(new Intent(this, SetPasswordActivity.class).putExtra("change_passcode", true));
                break;
            case R.id.btnWallpapers:
                startActivity(new Intent(this, SetWallpaperActivity.class));
                break;
            case R.id.btnRateUs:
                startActivity(new Intent(this, RateUSActivity.class));
                break;
            case R.id.btnAbout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.btnPrivacy:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.btnVersion:
                startActivity(new Intent(this, VersionActivity.class));
                break;
        }
    }
}
