/*
 * Base for channel read results: requested name, captured error, and validity.
 */
package apk.zip.channel;

public abstract class ChannelResult {
    public String channelName;
    public Exception error = null;

    public ChannelResult() {
    }

    public abstract String getChannel();

    public abstract boolean isValid();
}
