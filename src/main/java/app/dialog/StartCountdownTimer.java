/*
 * Counts down for Exercise_ContiStart: each tick writes the whole seconds left into the label, and
 * the finish hides the label and shows the button; the activity argument is not stored.
 */
package app.dialog;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiStart;

public class StartCountdownTimer extends CountDownTimer {
    public final Button button;
    public final TextView label;

    public StartCountdownTimer(Exercise_ContiStart activity, long millisInFuture, long countDownInterval, TextView label, Button button) {
        super(millisInFuture, countDownInterval);
        this.label = label;
        this.button = button;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        this.button.setVisibility(View.VISIBLE);
        // GONE, unlike INVISIBLE, also frees the label's space in the layout.
        this.label.setVisibility(View.GONE);
        cancel();
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // Integer division truncates the milliseconds, so 2999 ms left shows as 2.
        CountdownFormatter.setCountdownText("", millisUntilFinished / 1000, this.label);
    }
}
