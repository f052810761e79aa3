/*
 * Counts down the promo dialog's wait: each tick writes the whole seconds left into the label, and
 * at the end the close button shows and the label hides.
 */
package app.statusui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.CountdownFormatter;

public class CountdownButtonTimer extends CountDownTimer {
    public final TextView view;
    public final Button button;
    public CountdownButtonTimer(long totalMs, long tickMs, TextView view, Button button) {
        super(totalMs, tickMs);
        this.view = view;
        this.button = button;
    }

    @Override
    public void onFinish() {
        this.button.setVisibility(View.VISIBLE);
        this.view.setVisibility(View.GONE);
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the seconds, so 2500 ms left shows as 2.
        CountdownFormatter.setCountdownText("", millisUntilFinished / 1000, view);
    }
}
