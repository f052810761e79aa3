package ixsator.freelitevplay.videodown.mm_statusdp.clscom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the status and DP screens (labels, counters, empty-list messages).
 */
public class Customview_Vi extends AppCompatTextView {

    public Customview_Vi(Context context) {
        super(context);
    }

    public Customview_Vi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Customview_Vi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
