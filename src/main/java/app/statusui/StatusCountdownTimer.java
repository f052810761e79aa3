/*
 * Countdown for a dialog on the list screen: each tick shows the whole seconds left, and when time
 * runs out the button appears and the label is hidden.
 */
package app.statusui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.CountdownFormatter;
import ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils.Exercise_MainListStatus;

public class StatusCountdownTimer extends CountDownTimer {
    public final TextView view;
    public final Button button;
    public StatusCountdownTimer(Exercise_MainListStatus status, long totalMs, long tickMs, TextView view, Button button) {
        super(totalMs, tickMs);
        this.view = view;
        this.button = button;
    }

    @Override
    public void onFinish() {
        // The button becomes visible only here, once the full time has run.
        button.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The division floors the seconds, so 4999 ms left shows as 4.
        CountdownFormatter.setCountdownText("", millisUntilFinished / 1000, view);
    }
}
