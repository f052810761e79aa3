package app.download.favorites;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import app.download.FavoriteDbHelper;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_items;

import java.util.ArrayList;

/**
 * Reads saved status favorites in the background and adds them to the owning fragment's list.
 */
public class StatusLoadTask extends AsyncTask<Void, Integer, Void> {
    public final StatusFavoriteFragment owner;
    /** The rows doInBackground read, added to the fragment's list in onPostExecute. */
    public ArrayList<Status_Dp_items> rows;

    public StatusLoadTask(StatusFavoriteFragment owner) {
        this.owner = owner;
    }

    @SuppressLint("Range")
    @Override
    public Void doInBackground(Void... params) {
        ArrayList<Status_Dp_items> list = new ArrayList<>();
        // Highest id first, so rows appear in descending id order.
        Cursor cursor = FavoriteDbHelper.database.rawQuery("SELECT  * FROM Favorite_Status_Download ORDER BY id DESC", null);
        if (cursor.moveToFirst()) {
            // A row that fails to read or parse is skipped; the rows after it are still read.
            do {
                try {
                    String id = cursor.getString(cursor.getColumnIndex("status_id"));
                    String text = cursor.getString(cursor.getColumnIndex("text"));
                    String downloadCounter = cursor.getString(cursor.getColumnIndex("download_counter"));
                    Status_Dp_items item = new Status_Dp_items();
                    item.setId(Integer.parseInt(String.valueOf(id)));
                    item.setText(text);
                    item.setDownloadCounter(Integer.valueOf(downloadCounter));
                    list.add(item);
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Handed to onPostExecute, so the adapter's list changes only on the UI thread.
        this.rows = list;
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Rows are appended, not replaced. The fragment empties items before it starts this task.
        owner.items.addAll(this.rows);
        // The recycled view pool is cleared so no view bound to the old list is reused.
        owner.recyclerView.getRecycledViewPool().clear();
        // The adapter is created on the first load and for a recreated view. Later loads reuse it
        // and only notify.
        if (owner.adapter == null || owner.recyclerView.getAdapter() == null) {
            owner.adapter = new StatusAdapter(owner.getActivity(), owner.items);
            owner.recyclerView.setAdapter(owner.adapter);
        } else {
            owner.adapter.notifyDataSetChanged();
        }
        // Reassigned after every load. Delete clicks do nothing until this is set.
        owner.adapter.adapterListener = new StatusAdapterListener(owner);
        // With no rows, the message view is shown in place of an empty list.
        if (owner.items.isEmpty()) {
            owner.messageView.setVisibility(View.VISIBLE);
            owner.messageView.setText("You have no Downloads !!");
        }
    }
}
