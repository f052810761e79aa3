/*
 * A FrameLayout that inflates adpt_viewlist into itself when it is constructed and keeps the
 * title, thumbnail and card views as public fields for adapters to fill.
 */
package trendlist;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ixsator.freelitevplay.videodown.R;

public class SongItemView extends FrameLayout {
    public TextView title;
    public ImageView thumbnail;
    public CardView card;

    public SongItemView(Context context) {
        super(context);

        inflate(context, R.layout.adpt_viewlist, this);
        title = findViewById(R.id.txtName);
        thumbnail = findViewById(R.id.imgSong);
        card = findViewById(R.id.cardmain);
    }
}
