package app.remote;

import bolts.Continuation;
import bolts.Task;

import com.anchorfree.sdk.SdkNotificationService;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.n0_2;

import app.sdk.tasks.ClientSettings;

/**
 * Kind 0 (ClientSettings, updated session config): after the last start was loaded, the updated
 * config replaces it in the settings' store, so the next start uses it; with no last start there is
 * nothing to update and null is returned. Kind 1 (notification manager, notification content):
 * once the notification service is bound, it shows the content; a failed bind is only logged.
 */
public final class ResultContinuation implements Continuation {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ResultContinuation(ClientSettings settings, SessionConfig updated) {
        this.kind = 0;
        this.owner = settings;
        this.argument = updated;
    }

    public ResultContinuation(n0_2 manager, n0_2.a_2 notificationUi) {
        this.kind = 1;
        this.owner = manager;
        this.argument = notificationUi;
    }

    @Override
    public Object then(Task task) {
        if (kind == 0) {
            ClientSettings settings = (ClientSettings) owner;
            SessionConfig updated = (SessionConfig) argument;
            if (task.getResult() == null || updated == null) {
                return null;
            }
            com.anchorfree.sdk.t_2.b_2 editor = (com.anchorfree.sdk.t_2.b_2) settings.config.d.d();
            editor.c("sdk:config:last-start", settings.config.e.toJson(updated));
            editor.a();
            settings.config.d();
            return updated;
        }
        n0_2 manager = (n0_2) owner;
        if (task.isFaulted()) {
            manager.a.error(task.getError(), "Notification service is not bound");
            return null;
        }
        ((SdkNotificationService) task.getResult()).show((n0_2.a_2) argument);
        return null;
    }
}
