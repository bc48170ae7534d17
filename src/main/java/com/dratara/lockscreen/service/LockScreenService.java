/*
 * Keeps a screen-off receiver registered for as long as the service lives: onCreate registers it
 * and onDestroy unregisters it. Each ACTION_SCREEN_OFF broadcast launches RegisterFingerActivity
 * tagged with type "service". Binding returns null, so the service runs only through startService.
 */
package com.dratara.lockscreen.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.dratara.lockscreen.activity.RegisterFingerActivity;

/**
 * Shows the lock screen, RegisterFingerActivity as an overlay, each time the screen goes off.
 */
public class LockScreenService extends Service {

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent lockIntent = new Intent(context, RegisterFingerActivity.class);
            lockIntent.putExtra("type", "service");
            // The receiver's context is not an activity, and starting an activity from such a
            // context requires FLAG_ACTIVITY_NEW_TASK.
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(lockIntent);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // ACTION_SCREEN_OFF is delivered only to receivers registered in code, not to ones
        // declared in the manifest.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
