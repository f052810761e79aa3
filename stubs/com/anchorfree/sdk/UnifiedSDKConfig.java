// Stand-in for the VPN SDK's SDK settings (UnifiedSDKConfig): newBuilder().a() builds, or
// new UnifiedSDKConfig(builder). Only the default settings are used by the app.
package com.anchorfree.sdk;

public class UnifiedSDKConfig {
    private final boolean idleOnPause;

    public UnifiedSDKConfig(Builder builder) {
        this.idleOnPause = builder.idleOnPause;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isIdleOnPause() {
        return idleOnPause;
    }

    public static class Builder {
        boolean idleOnPause;

        public UnifiedSDKConfig a() {
            return new UnifiedSDKConfig(this);
        }
    }
}
