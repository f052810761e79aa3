/*
 * On a click, asks for confirmation. On yes, it deletes the file at the pager's current position
 * from storage and from the activity's list, refreshes the pager and shows a toast. The position
 * comes from currentPosition, which ViewFullPageListener sets on each page selection. When the
 * last file is gone, the screen is left through onBackPressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.loading.LoadingDialog;
import app.pager.PageListAdapter;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_visoci.Exercise_ViewFullSocial;

public class ViewFullDeleteListener implements View.OnClickListener {
    public final Exercise_ViewFullSocial activity;

    public ViewFullDeleteListener(Exercise_ViewFullSocial activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list entry is removed only if the file delete succeeds, so a failed delete
                // leaves the list and the pager unchanged and shows no message.
                if (activity.files.get(activity.currentPosition).delete()) {
                    activity.files.remove(activity.currentPosition);
                    PageListAdapter adapter = activity.adapter;
                    // tells the pager, then every registered observer
                    adapter.notifyDataSetChanged();
                    LoadingDialog.showToast(activity.context, activity.getResources().getString(R.string.file_deleted));
                    // An empty list leaves no page to show, so the screen closes.
                    if (activity.files.size() == 0) {
                        activity.onBackPressed();
                    }
                }
            }
        });
        builder.setNegativeButton(activity.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing no just cancels the dialog and keeps the file.
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(activity.getResources().getString(R.string.do_u_want_to_dlt));
        alertDialog.show();
    }
}
