// Stand-in for the VPN SDK's notification manager: `a` its logger, `b` the app context, `c` the
// connect-state API, `e` the binder of the notification service. n0_2.a_2 is the content of the VPN notification.
package com.anchorfree.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import logging.Logger;

public class n0_2 {
    public final Logger a = new Logger("NotificationManager");
    public final Context b;
    public final h_2 c;
    // Where the notification content is built.
    public final java.util.concurrent.Executor executor = bolts.Task.BACKGROUND_EXECUTOR;
    public final app.sdk.tasks.NotificationServiceBinder e;

    public n0_2(Context context, h_2 connectState) {
        this.b = context;
        this.c = connectState;
        this.e = new app.sdk.tasks.NotificationServiceBinder(context);
    }

    public static class a_2 {
        public final String title;
        public final String message;
        public final int smallIcon;
        public final String channelId;
        public final PendingIntent contentIntent;
        public final Bitmap icon;

        public a_2(String title, String message, int smallIcon, String channelId, PendingIntent contentIntent, Bitmap icon) {
            this.title = title;
            this.message = message;
            this.smallIcon = smallIcon;
            this.channelId = channelId;
            this.contentIntent = contentIntent;
            this.icon = icon;
        }
    }
}
