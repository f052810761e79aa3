/*
 * Stands in for com.daimajia.numberprogressbar.NumberProgressBar (library 1.4). The registry serves
 * that library only as a sources jar without its resources (its styleable attributes), so it
 * cannot be built here; this is a horizontal ProgressBar from 0 to 100 that also shows the
 * percentage it holds as its content description.
 */
package com.daimajia.numberprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class NumberProgressBar extends ProgressBar {
    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        setContentDescription(progress + "%");
    }
}
