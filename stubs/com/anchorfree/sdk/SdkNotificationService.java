// Stand-in for the VPN SDK's notification service (SdkNotificationService): a bound service that
// shows the VPN notification it is handed (n0_2.a_2) in the notification drawer.
package com.anchorfree.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class SdkNotificationService extends Service {
    public static final int NOTIFICATION_ID = 3333;

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    public void show(n0_2.a_2 ui) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(ui.channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(ui.channelId, ui.channelId, NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, ui.channelId)
                .setContentTitle(ui.title)
                .setContentText(ui.message)
                .setSmallIcon(ui.smallIcon)
                .setLargeIcon(ui.icon)
                .setContentIntent(ui.contentIntent)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    public class LocalBinder extends Binder {
        public SdkNotificationService getService() {
            return SdkNotificationService.this;
        }
    }
}
