package app.statusui;

import android.view.View;

import adapter.TagAdapter;
import app.download.StatusResult;
import ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils.Exercise_MainListStatus;

public class CategoryClickListener implements TagAdapter.OnItemClickListener {
    public final Exercise_MainListStatus status;
    public CategoryClickListener(Exercise_MainListStatus status) {
        this.status = status;
    }

    @Override
    public void onItemClick(View v, int pos) {
        // Nothing changes for the first tag while no tag is set, or for the tag already shown
        if (status.tag.equals("") && pos == 0) {
            return;
        }
        // The tag id is compared as text with lastQuery, so tapping the tag already shown does
        // no work.
        if (status.lastQuery.equals(String.valueOf(status.tagItems.get(pos).id))) {
            return;
        }
        // Only the tapped item ends selected; every other item is set to not selected.
        for (int i = 0; i < status.tagItems.size(); i++) {
            StatusResult item = status.tagItems.get(i);
            if (i == pos) {
                item.selected = true;
            } else {
                item.selected = false;
            }
        }
        status.tagAdapter.items = status.tagItems;
        status.tagAdapter.notifyDataSetChanged();
        // Id 0 means no tag filter and is stored as the empty string.
        if (status.tagItems.get(pos).id == 0) {
            status.tag = "";
        } else {
            status.tag = String.valueOf(status.tagItems.get(pos).id);
        }
        // lastQuery follows tag. The list is emptied and paging starts again from page 1, so the
        // new results replace the old ones under the current sort.
        status.lastQuery = status.tag;
        status.pageNumber = 1;
        status.statusItems.clear();
        status.statusAdapter.notifyDataSetChanged();
        status.loadStatuses(status.sortType);
    }
}
