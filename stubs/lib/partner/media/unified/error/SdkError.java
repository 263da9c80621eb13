// Stand-in for the vivo ad SDK (named lib.partner.media in this project), written from the calls of this project; not the vendor's code.
package lib.partner.media.unified.error;

/** An init or ad failure: code and message. */
public class SdkError {
    /** Code for an init without a media id. */
    public static final int NO_MEDIA_ID = 402;

    private final int code;
    private final String msg;

    public SdkError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "SdkError{code=" + code + ", msg='" + msg + "'}";
    }
}
