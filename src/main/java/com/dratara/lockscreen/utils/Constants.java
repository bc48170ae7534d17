package com.dratara.lockscreen.utils;

import android.content.Context;
import android.widget.RelativeLayout;

import com.dratara.lockscreen.activity.SetWallpaperActivity;

/**
 * Lock-screen settings: sound, vibration, the alarm after failed attempts, and the wallpaper chosen
 * for the passcode screen.
 */
public class Constants {

    public static boolean isSound = true;
    public static boolean isVibrate = true;
    public static boolean isAlarm = false;
    public static boolean isAlarmOn = false;
    /**
     * Failed attempts that raise the alarm, compared as a String.
     */
    public static String alarmCount = "3";

    /**
     * SharedPreferences file and key of the chosen wallpaper's position in
     * SetWallpaperActivity.wallpaper.
     */
    public static final String WALLPAPER = "wallpaper";

    private static int wallpaper = -1;

    public static void initialize(Context context) {
        wallpaper = context.getSharedPreferences(WALLPAPER, Context.MODE_PRIVATE).getInt(WALLPAPER, -1);
    }

    /**
     * Paints the layout with the chosen wallpaper; while none is chosen it keeps its own background.
     */
    public static void setBackground(Context context, RelativeLayout layout) {
        if (wallpaper >= 0) {
            layout.setBackground(context.getDrawable(SetWallpaperActivity.wallpaper[wallpaper]));
        }
    }
}
