// Stand-in for the VPN SDK's notification settings (NotificationConfig):
// newBuilder().title(..).channelId(..).build(), plus a title/message per VPN state
// (StateNotification), small icon, large icon, click action, or disabled.
package com.anchorfree.sdk;

import android.graphics.Bitmap;

public class NotificationConfig {
    private final Builder b;

    NotificationConfig(Builder builder) {
        this.b = builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String title() {
        return b.title;
    }

    public String getChannelID() {
        return b.channelId;
    }

    public boolean isDisabled() {
        return b.disabled;
    }

    public int smallIconId() {
        return b.smallIconId;
    }

    public Bitmap icon() {
        return b.icon;
    }

    public String getClickAction() {
        return b.clickAction;
    }

    public StateNotification getConnectedConfig() {
        return b.connected;
    }

    public StateNotification getCnlConfig() {
        return b.cnl;
    }

    public StateNotification getIdleConfig() {
        return b.idle;
    }

    public StateNotification getPausedConfig() {
        return b.paused;
    }

    public StateNotification getConnectingConfig() {
        return b.connecting;
    }

    public static class StateNotification {
        private final String title;
        private final String message;

        public StateNotification(String title, String message) {
            this.title = title;
            this.message = message;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class Builder {
        String title;
        String channelId;
        boolean disabled;
        int smallIconId;
        Bitmap icon;
        String clickAction;
        StateNotification connected;
        StateNotification cnl;
        StateNotification idle;
        StateNotification paused;
        StateNotification connecting;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder disabled() {
            this.disabled = true;
            return this;
        }

        public Builder smallIconId(int smallIconId) {
            this.smallIconId = smallIconId;
            return this;
        }

        public Builder icon(Bitmap icon) {
            this.icon = icon;
            return this;
        }

        public Builder clickAction(String clickAction) {
            this.clickAction = clickAction;
            return this;
        }

        public Builder inConnected(String title, String message) {
            this.connected = new StateNotification(title, message);
            return this;
        }

        public Builder inCnl(String title, String message) {
            this.cnl = new StateNotification(title, message);
            return this;
        }

        public Builder inIdle(String title, String message) {
            this.idle = new StateNotification(title, message);
            return this;
        }

        public Builder inPaused(String title, String message) {
            this.paused = new StateNotification(title, message);
            return this;
        }

        public Builder inConnecting(String title, String message) {
            this.connecting = new StateNotification(title, message);
            return this;
        }

        public NotificationConfig build() {
            return new NotificationConfig(this);
        }
    }
}
