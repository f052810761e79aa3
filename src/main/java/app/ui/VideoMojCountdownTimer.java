/*
 * Counts down on the VideoMoj screen, showing the remaining whole seconds in a label on each tick.
 * When time runs out, the action button appears and the label is hidden.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.CountdownFormatter;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_VideoMoj;

public class VideoMojCountdownTimer extends CountDownTimer {
    public final TextView label;
    public final Button actionButton;

    public VideoMojCountdownTimer(Exercise_VideoMoj activity, long millisInFuture, long countDownInterval, TextView label, Button actionButton) {
        super(millisInFuture, countDownInterval);
        this.label = label;
        this.actionButton = actionButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds only: 1999 ms left shows as 1 second.
        CountdownFormatter.setCountdownText("", millisUntilFinished / 1000, label);
    }

    @Override
    public void onFinish() {
        actionButton.setVisibility(View.VISIBLE);
        label.setVisibility(View.GONE);
        this.cancel();
    }
}
