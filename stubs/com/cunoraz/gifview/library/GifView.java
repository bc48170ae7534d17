package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Replacement for the GifView library's view: draws a GIF resource, stretched to the view, and
 * moves through its frames while playing. A GIF that can't be decoded draws nothing.
 */
public class GifView extends View {

    private int gifResource;
    private Movie movie;
    private boolean playing;
    private long playStart;
    private int movieTime;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int gifResource) {
        this.gifResource = gifResource;
        movie = Movie.decodeStream(getResources().openRawResource(gifResource));
        movieTime = 0;
        invalidate();
    }

    public int getGifResource() {
        return gifResource;
    }

    public void play() {
        if (!playing) {
            playing = true;
            // Goes on from where pause() stopped.
            playStart = SystemClock.uptimeMillis() - movieTime;
            invalidate();
        }
    }

    public void pause() {
        playing = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() == 0 || movie.height() == 0) {
            return;
        }
        if (playing && movie.duration() > 0) {
            movieTime = (int) ((SystemClock.uptimeMillis() - playStart) % movie.duration());
        }
        movie.setTime(movieTime);
        canvas.save();
        canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (playing) {
            postInvalidateOnAnimation();
        }
    }
}
