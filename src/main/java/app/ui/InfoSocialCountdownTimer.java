/*
 * Counts down on the info screen, writing the remaining whole seconds into a label on each tick.
 * When the count ends, it shows the action button in place of the label.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.CountdownFormatter;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_InfoSocial1;

public class InfoSocialCountdownTimer extends CountDownTimer {
    public final TextView label;
    public final Button actionButton;

    public InfoSocialCountdownTimer(Exercise_InfoSocial1 activity, long millisInFuture, long countDownInterval, TextView label, Button actionButton) {
        super(millisInFuture, countDownInterval);
        this.label = label;
        this.actionButton = actionButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms left shows as 4 seconds.
        CountdownFormatter.setCountdownText("", millisUntilFinished / 1000, label);
    }

    @Override
    public void onFinish() {
        actionButton.setVisibility(View.VISIBLE);
        label.setVisibility(View.GONE);
        this.cancel();
    }
}
