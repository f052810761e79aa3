/*
 * Counts down on a text view, then swaps it for a button. Each tick writes the remaining whole
 * seconds through CountdownFormatter, and onFinish shows the button, hides the text and cancels
 * the timer.
 */
package callbacks;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.CountdownFormatter;

import ixsator.freelitevplay.videodown.mm_nnevid.Exercise_HistoryVideo;

public class ButtonCountdownTimer extends CountDownTimer {


    public final TextView textView;
    public final Button button;

    public ButtonCountdownTimer(Exercise_HistoryVideo activity, long totalTime, long interval, TextView textView, Button button) {
        super(totalTime, interval);
        this.textView = textView;
        this.button = button;
    }

    @Override
    public void onFinish() {
        button.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 4999 ms left shows as 4.
        CountdownFormatter.setCountdownText("", millisUntilFinished / 1000, textView);
    }
}
