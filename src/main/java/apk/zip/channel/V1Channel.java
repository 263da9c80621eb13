/*
 * Holds a channel read from the ZIP comment. It is valid only when commentStart is positive and
 * the text is non-empty, so a freshly constructed instance is invalid.
 */
package apk.zip.channel;

import android.text.TextUtils;

public class V1Channel extends ChannelResult {
    public long commentStart;
    public String comment;
    /**
     * Length of the comment part preceding the channel data.
     */
    public short commentLength;
    public V1Channel() {
        commentStart = 0;
        commentLength = 0;
    }

    @Override
    public String getChannel() {
        return comment;
    }

    @Override
    public boolean isValid() {
        return !(commentStart <= 0 || TextUtils.isEmpty(comment));
    }

    @Override
    public String toString() {
        return "V1ChannelComment{" +
                commentStart +
                "," + comment +
                "'," + commentLength +
                '}';
    }
}
