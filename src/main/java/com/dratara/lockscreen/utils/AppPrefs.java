package com.dratara.lockscreen.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide flags kept in SharedPreferences.
 */
public class AppPrefs {

    private final SharedPreferences preferences;

    public AppPrefs(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The stored first-time flag, or an empty string before anything is stored.
     */
    public String getIsFirstTimeLoading() {
        return preferences.getString("isFirstTimeLoading", "");
    }

    public void setIsFirstTimeLoading(String isFirstTimeLoading) {
        preferences.edit().putString("isFirstTimeLoading", isFirstTimeLoading).commit();
    }
}
