/*
 * Loads the favorite DPs from Favorite_DP_Download into DpFavoriteFragment. doInBackground reads
 * the rows newest first (id descending) off the main thread into rows. onPostExecute then, on the
 * UI thread, appends them to the fragment's items and creates or refreshes the DpAdapter. It also
 * attaches a DpAdapterListener and shows the empty message when nothing was loaded.
 */
package app.download.favorites;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import app.download.FavoriteDbHelper;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;

import java.util.ArrayList;

public class DpLoadTask extends AsyncTask<Void, Integer, Void> {
    public final DpFavoriteFragment owner;
    /** The rows doInBackground read, added to the fragment's list in onPostExecute. */
    public ArrayList<List_items_Dp> rows;

    public DpLoadTask(DpFavoriteFragment owner) {
        this.owner = owner;
    }

    @SuppressLint("Range")
    @Override
    public Void doInBackground(Void... aVoid) {
        ArrayList<List_items_Dp> list = new ArrayList<>();
        Cursor cursor = FavoriteDbHelper.database.rawQuery("SELECT  * FROM Favorite_DP_Download ORDER BY id DESC", null);
        // An empty table makes moveToFirst false, so the loop is skipped and an empty list is
        // posted.
        if (cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndex("dp_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String thumb = cursor.getString(cursor.getColumnIndex("thumb"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                String downloadCounter = cursor.getString(cursor.getColumnIndex("download_counter"));
                // Entries without a thumbnail are skipped
                if (!thumb.equals("")) {
                    List_items_Dp dp = new List_items_Dp();
                    // dp_id is read as text and parsed; a non-numeric value throws
                    // NumberFormatException, which nothing in this loop catches.
                    dp.setId(Integer.parseInt(String.valueOf(id)));
                    dp.setName(name);
                    dp.setThumb(thumb);
                    dp.setImage(image);
                    // The counter is set from getInt on the column, not from the string read
                    // above.
                    dp.setDownloadCounter(cursor.getInt(cursor.getColumnIndex("download_counter")));
                    list.add(dp);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Handed to onPostExecute, so the adapter's list changes only on the UI thread.
        this.rows = list;
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        owner.items.addAll(this.rows);
        owner.recyclerView.getRecycledViewPool().clear();
        // The adapter is created on the first load and for a recreated view. Later loads reuse it
        // and only notify.
        if (owner.adapter == null || owner.recyclerView.getAdapter() == null) {
            owner.adapter = new DpAdapter(owner.getActivity(), owner.items, true);
            owner.recyclerView.setAdapter(owner.adapter);
        } else {
            owner.adapter.notifyDataSetChanged();
        }
        // The listener is replaced on every load, so clicks go to a listener holding this task's
        // fragment.
        owner.adapter.adapterListener = new DpAdapterListener(owner);
        // Empty covers both an empty table and a table whose rows all had empty thumbnails.
        if (owner.items.isEmpty()) {
            owner.messageView.setVisibility(View.VISIBLE);
            owner.messageView.setText("You have no Downloads !!");
        }
    }
}
