package adapter;

import android.content.Context;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Cate.Dp_Model_items;

import java.util.ArrayList;

/**
 * The category grid shown when the ad grid is off: the same categories and taps as
 * CategoryAdapter, in list-style rows.
 */
public class StatusListAdapter extends CategoryAdapter {

    public StatusListAdapter(ArrayList<Dp_Model_items> items, Context context, String viewType) {
        super(items, context, viewType);
    }

    @Override
    public int rowLayout() {
        return R.layout.adpt_row_statuslist;
    }
}
