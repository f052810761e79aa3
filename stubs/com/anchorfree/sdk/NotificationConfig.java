// Stand-in for the VPN SDK's notification settings (NotificationConfig):
// newBuilder().title(..).channelId(..).build().
package com.anchorfree.sdk;

public class NotificationConfig {
    private final String title;
    private final String channelId;

    NotificationConfig(Builder builder) {
        this.title = builder.title;
        this.channelId = builder.channelId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String title() {
        return title;
    }

    public String getChannelID() {
        return channelId;
    }

    public static class Builder {
        String title;
        String channelId;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public NotificationConfig build() {
            return new NotificationConfig(this);
        }
    }
}
