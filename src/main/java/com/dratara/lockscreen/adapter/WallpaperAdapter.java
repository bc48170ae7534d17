package com.dratara.lockscreen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Shows each wallpaper drawable of the array as a cell of the grid.
 */
public class WallpaperAdapter extends BaseAdapter {

    private final Context context;
    private final int[] wallpapers;

    public WallpaperAdapter(Context context, int[] wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public int getCount() {
        return wallpapers.length;
    }

    @Override
    public Object getItem(int position) {
        return wallpapers[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            imageView = new ImageView(context);
            // A third of the screen wide (three columns) and half of it high: portrait, like the screen.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, width * 50 / 100));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setImageResource(wallpapers[position]);
        return imageView;
    }
}
