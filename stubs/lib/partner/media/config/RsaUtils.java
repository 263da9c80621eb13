// Stand-in for the vivo ad SDK (named lib.partner.media in this project), written from the calls of this project; not the vendor's code.
package lib.partner.media.config;

/** The SDK's init settings (the project names this class RsaUtils): the media id and logging. */
public class RsaUtils {
    private final String mediaId;
    private final boolean logEnabled;

    private RsaUtils(Builder builder) {
        this.mediaId = builder.mediaId;
        this.logEnabled = builder.logEnabled;
    }

    public String getMediaId() {
        return mediaId;
    }

    public static class Builder {
        private String mediaId;
        private boolean logEnabled;

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setLogEnabled(boolean enabled) {
            this.logEnabled = enabled;
            return this;
        }

        public RsaUtils build() {
            return new RsaUtils(this);
        }
    }
}
