// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), written from the calls of this project; not the vendor's code.
package com.bytedance.sdk.openadsdk;

/** An ad request: the code id and, for express ads, the accepted view size in dp. */
public class AdSlot {
    final String codeId;
    final float expressWidth;
    final float expressHeight;

    AdSlot(String codeId, float expressWidth, float expressHeight) {
        this.codeId = codeId;
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
    }

    /** Builds a slot; the settings the stand-in has no use for are dropped. */
    public static class Builder {
        private String codeId;
        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressWidth = width;
            this.expressHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setNativeAdType(int nativeAdType) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId, expressWidth, expressHeight);
        }
    }
}
