/*
 * On a tap, replaces the shared SelectedItems.items with the list given at construction, then has
 * the context, cast to Exercise_TreCategoryList, open the stored position. The cast throws
 * ClassCastException unless the context is that activity.
 */
package trendlist;

import android.content.Context;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TreCategoryList;

import java.util.List;

import trenddata.SelectedItems;

public class CategorySelectListener implements View.OnClickListener {
    public final List list;
    public final Context context;
    public final int position;

    public CategorySelectListener(SongItemView view, List list, Context context, int position) {
        this.list = list;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SelectedItems.items.clear();
        SelectedItems.items.addAll(list);
        ((Exercise_TreCategoryList) context).openItem(position);
    }
}
