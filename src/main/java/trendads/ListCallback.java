/*
 * Counts the promo dialog down once per tick as whole seconds, then swaps the countdown label for
 * the close button. CountdownFormatter writes each tick's text, and onFinish hides the label so
 * only the button stays in view.
 */
package trendads;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.CountdownFormatter;

import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TrendListVideo;

/**
 * Counts the promo dialog of Exercise_TrendListVideo down in whole seconds, then shows its close button.
 */
public class ListCallback extends CountDownTimer {
    public final TextView label;
    public final Button button;

    public ListCallback(Exercise_TrendListVideo activity, long millisInFuture, long countDownInterval, TextView label, Button button) {
        super(millisInFuture, countDownInterval);
        this.label = label;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 2999 ms left shows as 2 seconds, not 3.
        CountdownFormatter.setCountdownText("", millisUntilFinished / 1000, label);
    }

    @Override
    public void onFinish() {
        button.setVisibility(View.VISIBLE);
        label.setVisibility(View.GONE);
        // Stops the timer once the button is showing, so nothing runs after the last swap.
        cancel();
    }
}
