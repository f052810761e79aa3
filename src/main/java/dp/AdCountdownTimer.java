package dp;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.CountdownFormatter;
import ixsator.freelitevplay.videodown.mm_statusdp.alact.Exercise_StatusListDp;

/**
 * Countdown of the DP grid's promo dialog: shows the seconds left, then swaps the text for the
 * close button. The screen argument is not kept.
 */
public class AdCountdownTimer extends CountDownTimer {
    public final TextView label;
    public final Button button;

    public AdCountdownTimer(Exercise_StatusListDp activity, long millisInFuture, long countDownInterval, TextView label, Button button) {
        super(millisInFuture, countDownInterval);
        this.label = label;
        this.button = button;
    }

    @Override
    public void onFinish() {
        button.setVisibility(View.VISIBLE);
        label.setVisibility(View.GONE);
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        CountdownFormatter.setCountdownText("", millisUntilFinished / 1000, label);
    }
}
