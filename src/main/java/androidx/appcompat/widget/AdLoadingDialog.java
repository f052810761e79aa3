package androidx.appcompat.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ixsator.freelitevplay.videodown.R;

/**
 * The app's own "loading ad" dialog (not an AppCompat class). A small progress dialog the back
 * key cannot close, shown for the two seconds before an interstitial: showLoading() shows it,
 * dismissLoading() closes it. app.loading.LoadingDialog shows the same
 * dialog with its own message while a video link is fetched.
 */
public class AdLoadingDialog extends Dialog {
    public final TextView message;

    public AdLoadingDialog(Context context) {
        this(context, context.getString(R.string.ads_loading));
    }

    public AdLoadingDialog(Context context, CharSequence text) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setText(text);
        message.setPadding(pad, 0, 0, 0);
        content.addView(message);
        setContentView(content);
    }

    /** Shows the dialog. */
    public void showLoading() {
        show();
    }

    /** Closes the dialog; nothing happens when it is not showing. */
    public void dismissLoading() {
        dismiss();
    }
}
