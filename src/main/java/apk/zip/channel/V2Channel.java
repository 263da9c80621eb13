/*
 * Holds the fields of a channel block as filled by ApkV2Reader, plus the requested name and error
 * inherited from ChannelResult.
 */
package apk.zip.channel;

import android.text.TextUtils;

public class V2Channel extends ChannelResult {
    public long blockStart;
    public long blockSize;
    public long idPairsSize;
    public String channel;
    public long pairId;
    public int pairCount;
    public long blockOffset;

    public V2Channel() {
        blockStart = 0;
        blockSize = 0;
        idPairsSize = 0;
        channel = "";
        pairId = 0;
        pairCount = 0;
        blockOffset = 0;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public boolean isValid() {
        // Valid only with non-empty text, a positive size, start, pair size and count, and a block
        // size exactly 12 more than the text length, such as 20 for an 8-char channel; the
        // constructor's empty channel fails this check.
        return !(TextUtils.isEmpty(channel) || blockSize <= 0 || blockStart <= 0 || idPairsSize <= 0 || pairCount <= 0 || blockSize != channel.length() + 12);
    }

    @Override
    public String toString() {
        return "V2ChannelBlock{" +
                blockStart +
                "," + blockSize +
                "," + idPairsSize +
                "," + channel +
                "," + pairId +
                "," + pairCount +
                "," + blockOffset +
                '}';
    }
}
