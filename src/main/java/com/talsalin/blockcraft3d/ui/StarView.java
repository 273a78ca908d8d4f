/*
 * Five-star rating control with a demo hint. While animating is true, a hand slides across the
 * stars, rateRunnable lights one more star every 333 ms, and a new pass starts a second after each
 * one ends. A touch on a star sets selectedRate, notifies the listener, stops the hint for good
 * and hides the hand. onInterceptTouchEvent takes every touch, so the child images never receive
 * them. The hint starts when the window first gains focus, and the slide distance comes from
 * measured widths.
 */
package com.talsalin.blockcraft3d.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsalin.blockcraft3d.R;

import java.util.ArrayList;
import java.util.List;

public class StarView extends FrameLayout {

    public OnRateSelectedListener listener;
    /**
     * 0 means no star is lit. A value of 1 to 5 lights that many stars, the last one with the
     * light image.
     */
    public int selectedRate = 0;
    public int starOnResId = R.drawable.rate_star_on;
    public int starOffResId = R.drawable.rate_star_off;
    public int starLightResId = R.drawable.rate_star_light;
    public int handResId = R.drawable.rate_hand;
    public List<ImageView> starViews;
    public ImageView handView;

    /**
     * Cleared only by a star touch; each tick and each restart checks it before continuing.
     */
    public boolean animating = true;

    /**
     * Non-null once the hint has started, which stops a later focus gain from starting a second
     * one.
     */
    public AnimatorSet animatorSet;

    /**
     * Capped at 5. Over a 2000 ms pass this ticks about six times, so all five stars end lit.
     */
    public Runnable rateRunnable = new Runnable() {
        public void run() {
            if (animating) {
                setSelectedRate(Math.min(getSelectedRate() + 1, 5));
                postDelayed(rateRunnable, 333L);
            }
        }
    };

    public interface OnRateSelectedListener {
        void onRateSelected(int rate);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        starViews = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ImageView starView = new ImageView(getContext());
            starView.setImageResource(starOffResId);
            starView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            starView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(starView);
            starViews.add(starView);
        }
        addView(layout);
        // Added after the star row, so the hand draws on top of the stars.
        handView = new ImageView(getContext());
        handView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        handView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        handView.setImageResource(handResId);
        addView(handView);
        updateStars();
    }

    /**
     * Returning true takes every touch from the children and sends it to this view's onTouchEvent.
     */
    @Override // android.view.ViewGroup, android.view.View
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Any action type selects, not only a tap, so dragging across the stars picks each new
        // star it enters.
        for (int i = 0; i < starViews.size(); i++) {
            ImageView star = starViews.get(i);
            // Compares against each star's position within the row, which matches event
            // coordinates while the row sits at this view's origin.
            if (x >= star.getX() && x < star.getX() + star.getMeasuredWidth() && y >= star.getY() && y < star.getY() + star.getMeasuredHeight()) {
                int starIndex = i + 1;
                // While the hint runs, the star it has lit can be picked too.
                if (starIndex != selectedRate || animating) {
                    selectedRate = starIndex;
                    if (listener != null) {
                        listener.onRateSelected(selectedRate);
                    }
                    // Clearing animating stops the next rate tick and the restart after the pass.
                    // updateStars then cancels the set and hides the hand.
                    animating = false;
                    updateStars();
                    return true;
                }
                // Touching the already chosen star after the hint has ended changes nothing, but
                // the event is still consumed.
                return true;
            }
        }
        return true;
    }

    @Override // android.view.View
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && animating && animatorSet == null) {
            startHandAnimation();
        }
    }

    public final void updateStars() {
        for (int i = 0; i < starViews.size(); i++) {
            ImageView star = starViews.get(i);
            // Example with selectedRate 3: indexes 0 and 1 are on, 2 is light, and 3 and 4 are
            // off.
            star.setImageResource(i < selectedRate - 1 ? starOnResId : i == selectedRate - 1 ? starLightResId : starOffResId);
        }
        if (animating) {
            handView.setImageResource(handResId);
            handView.setVisibility(VISIBLE);
            return;
        }
        // Cancelling a running set also ends it, so onAnimationEnd removes the pending tick, and
        // its restart check finds animating false.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        handView.clearAnimation();
        handView.setVisibility(INVISIBLE);
    }

    public void setOnRateSelectedListener(OnRateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * No bounds check: values above 5 show all stars on, and negatives leave all off.
     */
    public void setSelectedRate(int selectedRate) {
        this.selectedRate = selectedRate;
        updateStars();
    }

    public int getSelectedRate() {
        return selectedRate;
    }

    public final void startHandAnimation() {
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(handView, "alpha", 0.0f, 1.0f);
        fadeInAnimator.setDuration(200L);
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(handView, "alpha", 1.0f, 0.0f);
        fadeOutAnimator.setDuration(200L);
        // Fades overlap the 2000 ms slide: the hand is fully visible after 200 ms and fades out
        // from 1800 ms to 2000 ms.
        fadeOutAnimator.setStartDelay(1800L);
        // The hand stops with a quarter of its width left inside the far edge. Example: a 500 px
        // view and an 80 px hand give 500 - 60 = 440.
        float xEnd = getMeasuredWidth() - ((handView.getMeasuredWidth() * 3) / 4.0f);
        // In right-to-left layouts the slide runs the other way.
        if(getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) xEnd = -xEnd;
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(handView, "translationX", 0.0f, xEnd);
        translateAnimator.setDuration(2000L);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeInAnimator, fadeOutAnimator, translateAnimator);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {

            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Each pass restarts from no stars lit and schedules the first tick.
                setSelectedRate(0);
                postDelayed(rateRunnable, 333L);
            }

            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                StarView.this.removeCallbacks(rateRunnable);
                // A second after each pass, the hint loops again unless a touch has stopped it.
                StarView.this.postDelayed(new Runnable() {

                    public void run() {
                        if (animating) {
                            startHandAnimation();
                        }
                    }
                }, 1000L);
            }
        });
        // A NullPointerException here is printed and swallowed, and animatorSet stays set, so
        // focus changes will not retry the hint.
        try {
            animatorSet.start();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
