/*
 * Previews the wallpaper of SetWallpaperActivity.wallpaper at the index given by the "pos" extra.
 * Its button stores that index in the wallpaper preferences, which Constants.initialize reads
 * before setBackground paints a layout with it.
 */
package com.dratara.lockscreen.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dratara.lockscreen.R;
import com.dratara.lockscreen.utils.Constants;

/**
 * Shows the wallpaper at "pos" of SetWallpaperActivity's grid; its button makes it the lock-screen
 * background.
 */
public class SelectWallpaperActivity extends AppCompatActivity {

    ImageView imgWallpaper;
    Button btnSetWallpaper;
    int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_wallpaper);

        // Sent as a String by SetWallpaperActivity.
        position = Integer.parseInt(getIntent().getStringExtra("pos"));

        imgWallpaper = findViewById(R.id.imgWallpaper);
        // An index outside the array throws here, so pos must be a valid position of the grid.
        imgWallpaper.setImageResource(SetWallpaperActivity.wallpaper[position]);

        btnSetWallpaper = findViewById(R.id.btnSetWallpaper);
        btnSetWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is saved, not the drawable id. commit writes synchronously before
                // finish. Constants keeps its own cached copy, which is stale until
                // Constants.initialize runs again.
                getSharedPreferences(Constants.WALLPAPER, MODE_PRIVATE).edit().putInt(Constants.WALLPAPER, position).commit();
                finish();
            }
        });
    }
}
