// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api.v2.ad.nativeAd;

/**
 * Which views of an app layout show which part of a native ad. The stand-in fills no view
 * itself, so it keeps only the media view id that custom ads look up.
 */
public class GMViewBinder {
    public final int mediaViewId;

    GMViewBinder(int mediaViewId) {
        this.mediaViewId = mediaViewId;
    }

    public static class Builder {
        private int mediaViewId;

        public Builder(int layoutId) {
        }

        public Builder titleId(int id) {
            return this;
        }

        public Builder sourceId(int id) {
            return this;
        }

        public Builder descriptionTextId(int id) {
            return this;
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public Builder logoLayoutId(int id) {
            return this;
        }

        public Builder groupImage1Id(int id) {
            return this;
        }

        public Builder groupImage2Id(int id) {
            return this;
        }

        public Builder groupImage3Id(int id) {
            return this;
        }

        public Builder mediaViewIdId(int id) {
            this.mediaViewId = id;
            return this;
        }

        public GMViewBinder build() {
            return new GMViewBinder(mediaViewId);
        }
    }
}
