package videolist;

import android.view.View;

import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_ListDownVideo;
import json.VideoLinkResolver;

/**
 * Turns the clicked category's entries into JSON text, stores it on the activity, then calls
 * showAdThenOpen.
 */
public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        // Looks up by title. A title missing from the map passes null to serialize.
        String entriesJson = new VideoLinkResolver().serialize(adapter.categoryItems.get(adapter.categories.get(position)));
        // The adapter's context must be an Exercise_ListDownVideo.
        Exercise_ListDownVideo activity = (Exercise_ListDownVideo) adapter.context;
        String title = adapter.categories.get(position);
        activity.pendingAction = "nxt";
        activity.listTitle = title;
        activity.listId = entriesJson;
        activity.destination = "list";
        activity.showAdThenOpen();
    }

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
