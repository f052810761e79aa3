/*
 * Counts down on the promo dialog. Each tick writes the remaining whole seconds into the label.
 * When time runs out, the label is hidden and the close button is shown. DpAdapterListener starts
 * it with the parsed getAfs2 value as its length and 1000 ms ticks.
 */
package app.download.favorites;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.CountdownFormatter;

public class ButtonCountdownTimer extends CountDownTimer {
    public final TextView label;
    public final Button button;

    public ButtonCountdownTimer(DpFavoriteFragment fragment, long millisInFuture, long countDownInterval, TextView label, Button button) {
        super(millisInFuture, countDownInterval);
        this.label = label;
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
        // Integer division truncates, so 4999 ms left is passed as 4 seconds.
        CountdownFormatter.setCountdownText("", millisUntilFinished / 1000, this.label);
    }
}
