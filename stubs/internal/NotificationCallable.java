// Stand-in for the VPN SDK's step that builds the VPN notification's content for a VPN state from
// the notification settings: the state's title and message (connected, paused, connecting, idle),
// the small and large icon, the channel, a tap opening the click action or the app. Null when the
// settings are missing or disabled, or give the state no title.
package internal;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.n0_2;
import com.anchorfree.vpnsdk.vpnservice.VpnState;

import java.util.concurrent.Callable;

public class NotificationCallable implements Callable<n0_2.a_2> {
    private final n0_2 controller;
    private final VpnState state;
    private final NotificationConfig config;

    public NotificationCallable(n0_2 controller, VpnState state, NotificationConfig config) {
        this.controller = controller;
        this.state = state;
        this.config = config;
    }

    @Override
    public n0_2.a_2 call() {
        if (config == null || config.isDisabled()) {
            return null;
        }
        NotificationConfig.StateNotification content;
        switch (state) {
            case CONNECTED:
                content = config.getConnectedConfig();
                break;
            case PAUSED:
                content = config.getPausedConfig();
                break;
            case CONNECTING_PERMISSIONS:
            case CONNECTING_CREDENTIALS:
            case CONNECTING_VPN:
                content = config.getConnectingConfig();
                break;
            default:
                content = config.getIdleConfig();
        }
        String title = content != null ? content.getTitle() : config.title();
        if (title == null) {
            return null;
        }
        Context context = controller.b;
        Intent intent = config.getClickAction() != null ? new Intent(config.getClickAction()).setPackage(context.getPackageName())
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent tap = intent == null ? null : PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        return new n0_2.a_2(title, content != null ? content.getMessage() : null, config.smallIconId(),
                config.getChannelID(), tap, config.icon());
    }
}
