package adapter;

import android.content.Context;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.MoreModel;

import java.util.ArrayList;

/**
 * The vertical list of Exercise_MoreApp: the same rows as MoreAppsAdapter, one app a line.
 */
public class MoreAppAdapter extends MoreAppsAdapter {

    public MoreAppAdapter(Context context, ArrayList<MoreModel> apps) {
        super(context, apps);
    }

    @Override
    public int itemLayout() {
        return R.layout.item_moreapp_list;
    }
}
