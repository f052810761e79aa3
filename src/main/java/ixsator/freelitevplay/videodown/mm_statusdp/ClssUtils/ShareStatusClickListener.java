/*
 * On click, sends the status text at the stored position through the system share chooser as plain
 * text, with a fixed subject and a store link added after a blank line; the chooser is titled with
 * the app's name.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils;

import android.content.Intent;
import android.view.View;

import ixsator.freelitevplay.videodown.R;

public class ShareStatusClickListener implements View.OnClickListener {

    public final StatusAdapter adapter;

    public final int position;

    public ShareStatusClickListener(StatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String text = adapter.items.get(position).getText();
        String more_txt = "https://play.google.com/store/apps/details?id=ixsator.freelitevplay.videodown";
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Status...");
        // For example, the text "Good day" goes out as "Good day", two newlines, and then the
        // link.
        sendIntent.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + more_txt);
        StatusAdapter statusAdapter = adapter;
        statusAdapter.context.startActivity(Intent.createChooser(sendIntent, statusAdapter.context.getResources().getString(R.string.app_name)));
    }
}
