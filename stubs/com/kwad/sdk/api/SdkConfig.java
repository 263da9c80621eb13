// Stand-in for the Kuaishou ad SDK, written from the calls of this project; not the vendor's code.
package com.kwad.sdk.api;

/** Init settings. */
public class SdkConfig {
    final String appId;
    final boolean showNotification;

    private SdkConfig(Builder builder) {
        this.appId = builder.appId;
        this.showNotification = builder.showNotification;
    }

    public static class Builder {
        private String appId;
        private boolean showNotification;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder showNotification(boolean show) {
            this.showNotification = show;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
