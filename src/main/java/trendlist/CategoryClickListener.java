/*
 * Handles a tap on a trend list row: copies the adapter's whole item list into the shared
 * SelectedItems.items, then asks the owning activity, cast to Exercise_TreCategoryList, to open
 * the row's bind-time position.
 */
package trendlist;

import android.view.View;

import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TreCategoryList;

import trenddata.SelectedItems;

public class CategoryClickListener implements View.OnClickListener {
    public final TrendListAdapter owner;
    public final int position;

    public CategoryClickListener(TrendListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The shared list is cleared first so items from an earlier tap don't stay ahead of these.
        SelectedItems.items.clear();
        SelectedItems.items.addAll(owner.items);
        ((Exercise_TreCategoryList) owner.activity).openItem(position);
    }
}
