package receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.download.ShareHelper;
import ixsator.freelitevplay.videodown.mm_statusdp.alact.VideoLastDp;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;

/**
 * Hears the end of a DP download.
 * <ul>
 * <li>Registered by an open VideoLastDp for ACTION_COMPLETE ("com.hk.allstatus2018.dp.complete",
 * extras action and model_dp): when the finished DP is the one on that screen, the share asked
 * for before the download (action 1-6) happens now.</li>
 * <li>Declared in the manifest as the target of the "Download complete" notification (extras
 * action, id and model_video): the tap clears the notification and opens the DP's detail
 * screen.</li>
 * </ul>
 */
public class DownloadReceiver extends BroadcastReceiver {

    public static final String ACTION_COMPLETE = "com.hk.allstatus2018.dp.complete";

    public final VideoLastDp activity;

    public DownloadReceiver() {
        this(null);
    }

    public DownloadReceiver(VideoLastDp activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int action = intent.getIntExtra("action", ShareHelper.NONE);
        if (ACTION_COMPLETE.equals(intent.getAction())) {
            List_items_Dp item = (List_items_Dp) intent.getSerializableExtra("model_dp");
            if (activity != null && item != null && activity.dpData != null
                    && activity.dpData.getId() == item.getId()) {
                ShareHelper.shareDp(activity, action, activity.dpData);
            }
            return;
        }
        List_items_Dp item = (List_items_Dp) intent.getSerializableExtra("model_video");
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(intent.getIntExtra("id", 0));
        if (item != null) {
            Intent open = new Intent(context, VideoLastDp.class);
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            open.putExtra("CategoryId", item.getId());
            open.putExtra("CategoryName", "Dp");
            open.putExtra("DpListData", item);
            context.startActivity(open);
        }
    }
}
