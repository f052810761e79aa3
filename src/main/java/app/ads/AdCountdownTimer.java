/*
 * Counts down toward showing a close button: each tick writes the whole seconds left into the
 * label, and finishing shows the button and hides the label, the same steps FullscreenAdDialog
 * runs inline.
 */
package app.ads;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.CountdownFormatter;

public class AdCountdownTimer extends CountDownTimer {
    public final TextView label;
    public final Button button;

    public AdCountdownTimer(FullscreenAdDialog fullscreenAdDialog, long millisInFuture, long countDownInterval, TextView textView, Button button) {
        super(millisInFuture, countDownInterval);
        this.label = textView;
        this.button = button;
    }

    @Override
    public void onFinish() {
        this.button.setVisibility(View.VISIBLE);
        this.label.setVisibility(View.GONE);
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 4,500 ms left is passed as 4.
        CountdownFormatter.setCountdownText("", millisUntilFinished / 1000, this.label);
    }
}
