/*
 * Counts down, writing the whole seconds left into the label on each tick, then hides the label
 * and reveals the button once time runs out; the AdFlowController given to the constructor is not
 * stored.
 */
package app.dialog;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ButtonCountdownTimer extends CountDownTimer {
    public final Button button;
    public final TextView label;

    public ButtonCountdownTimer(AdFlowController owner, long millisInFuture, long countDownInterval, TextView label, Button button) {
        super(millisInFuture, countDownInterval);
        this.label = label;
        this.button = button;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        this.button.setVisibility(View.VISIBLE);
        this.label.setVisibility(View.GONE);
        cancel();
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms left shows as 2.
        CountdownFormatter.setCountdownText("", millisUntilFinished / 1000, this.label);
    }
}
