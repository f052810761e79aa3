/*
 * Counts down for Exercise_MainConnect: each tick writes the whole seconds left into the label,
 * and the finish hides the label and shows the button in its stead.
 */
package app.dialog;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ixsator.freelitevplay.videodown.allact_main.Exercise_MainConnect;

public class ConnectCountdownTimer extends CountDownTimer {
    public final Button button;
    public final TextView label;

    public ConnectCountdownTimer(Exercise_MainConnect activity, long millisInFuture, long countDownInterval, TextView label, Button button) {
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
