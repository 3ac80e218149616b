package com.example.achcsalessystem.Utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Hands a click on to onMultiClick, unless it comes within MIN_CLICK_DELAY_TIME of the last click
 * that was handed on: taps in quick succession count once.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    // So that the first click passes even when the clock has only just started.
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long curClickTime = SystemClock.elapsedRealtime();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            onMultiClick(v);
        }
    }
}
