package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the ViewAnimator library: property animations of a view, built as
 * addAnimationBuilder(view).duration(ms).newsPaper() or .fadeOut(), then start().
 */
public class ViewAnimator {

    private final List<Animator> animators = new ArrayList<>();
    private long duration = 3000;

    public AnimationBuilder addAnimationBuilder(View view) {
        return new AnimationBuilder(view);
    }

    public class AnimationBuilder {

        private final View view;

        AnimationBuilder(View view) {
            this.view = view;
        }

        public AnimationBuilder duration(long duration) {
            ViewAnimator.this.duration = duration;
            return this;
        }

        /**
         * Spins the view in while it grows from a tenth of its size and fades in, like a newspaper
         * thrown onto the screen.
         */
        public AnimationBuilder newsPaper() {
            animate("alpha", 0, 1);
            animate("scaleX", 0.1f, 1);
            animate("scaleY", 0.1f, 1);
            return animate("rotation", 1080, 0);
        }

        public AnimationBuilder fadeOut() {
            return animate("alpha", 1, 0);
        }

        private AnimationBuilder animate(String property, float... values) {
            animators.add(ObjectAnimator.ofFloat(view, property, values));
            return this;
        }

        public ViewAnimator start() {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
            animatorSet.setDuration(duration);
            animatorSet.start();
            return ViewAnimator.this;
        }
    }
}
