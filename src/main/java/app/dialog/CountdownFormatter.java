/*
 * Sets the label text to the prefix followed by the decimal seconds, so "" and 7 give "7".
 */
package app.dialog;

import android.widget.TextView;

public final class CountdownFormatter {
    public static void setCountdownText(String prefix, long seconds, TextView label) {
        label.setText(prefix + seconds);
    }
}
