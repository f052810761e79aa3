// Stand-in for the VPN SDK's notification settings (NotificationConfig):
// newBuilder().title(..).channelId(..).build(), plus a title/message per VPN state
// (StateNotification), small icon, large icon, click action, or disabled. It is Parcelable (the SDK
// keeps it in its prefs as a marshalled Parcel).
package com.anchorfree.sdk;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class NotificationConfig implements Parcelable {
    private final Builder b;

    NotificationConfig(Builder builder) {
        this.b = builder;
    }

    public static final Creator<NotificationConfig> CREATOR = new Creator<NotificationConfig>() {
        @Override
        public NotificationConfig createFromParcel(Parcel in) {
            Builder builder = new Builder();
            builder.title = in.readString();
            builder.channelId = in.readString();
            builder.disabled = in.readInt() != 0;
            builder.smallIconId = in.readInt();
            builder.icon = in.readParcelable(Bitmap.class.getClassLoader());
            builder.clickAction = in.readString();
            builder.connected = StateNotification.read(in);
            builder.cnl = StateNotification.read(in);
            builder.idle = StateNotification.read(in);
            builder.paused = StateNotification.read(in);
            builder.connecting = StateNotification.read(in);
            return builder.build();
        }

        @Override
        public NotificationConfig[] newArray(int size) {
            return new NotificationConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(b.title);
        out.writeString(b.channelId);
        out.writeInt(b.disabled ? 1 : 0);
        out.writeInt(b.smallIconId);
        out.writeParcelable(b.icon, flags);
        out.writeString(b.clickAction);
        for (StateNotification state : new StateNotification[] {b.connected, b.cnl, b.idle, b.paused, b.connecting}) {
            out.writeInt(state == null ? 0 : 1);
            if (state != null) {
                out.writeString(state.title);
                out.writeString(state.message);
            }
        }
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

        static StateNotification read(Parcel in) {
            return in.readInt() == 0 ? null : new StateNotification(in.readString(), in.readString());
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
