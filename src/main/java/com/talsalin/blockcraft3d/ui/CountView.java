/*
 * Text view that holds countdown state: remaining seconds, a repeating timer owned by the view,
 * and the text for a finished countdown. formatTime renders seconds as hh:mm:ss through twoDigits.
 * It returns emptyText instead when seconds are zero or less and emptyText is not blank. Detaching
 * cancels and drops the timer and zeroes the count.
 */
package com.talsalin.blockcraft3d.ui;

import app.lifecycle.RepeatingAdTask;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.text.StringsKt;

public final class CountView extends AppCompatTextView {
    public int remainingSeconds;
    public RepeatingAdTask countdownTimer;
    public String emptyText;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = null;
        remainingSeconds = 0;
    }
    public final String twoDigits(int value) {
        // Values under 10 get a leading zero and zero or negatives become 00. Values over 99 are
        // not trimmed.
        return value <= 0 ? "00" : (value < 10 ? "0" + value : String.valueOf(value));
    }
    public final String formatTime(int seconds) {
        if (seconds <= 0) {
            if (emptyText != null && !StringsKt.isBlank(emptyText)) {
                return emptyText;
            }
        }
        // Example: 3725 s gives 62 minutes, so 01:02:05. With no emptyText, -5 gives 00:00:00,
        // because every part is at most zero and twoDigits prints it as 00.
        int minutes = seconds / 60;
        return twoDigits(minutes / 60) + ":" + twoDigits(minutes % 60) + ":" + twoDigits(seconds % 60);
    }

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
