/*
 * Runs the delay of the promo dialog on Exercise_SocialAllList: after start, CountDownTimer calls
 * onTick each interval milliseconds with the time left, and calls onFinish once after totalTime.
 */
package callbacks;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.CountdownFormatter;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_SocialAllList;

/**
 * Counts down in a text view, then swaps that view for the close button of the promo dialog.
 */
public class ListCountdownTimer extends CountDownTimer {
    public final TextView textView;
    public final Button button;

    public ListCountdownTimer(Exercise_SocialAllList activity, long totalTime, long interval, TextView textView, Button button) {
        super(totalTime, interval);
        this.textView = textView;
        this.button = button;
    }

    @Override
    public void onFinish() {
        // The close button shows and the count hides only when the full time has run out.
        button.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Dividing by 1000 truncates, so 1999 ms left shows 1 and anything under 1000 ms shows 0.
        CountdownFormatter.setCountdownText("", millisUntilFinished / 1000, textView);
    }
}
