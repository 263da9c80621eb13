package app.union;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import apk.reader.ApkReader;
import apk.reader.ApkV2Reader;
import apk.zip.channel.V1Channel;
import apk.zip.channel.V2Channel;
import app.report.HandlerFactory;

import java.io.File;

/**
 * The channel the installed APK was packed with: the V2 signing-block entry first, else the V1
 * zip comment. Read once, from the context the report code was started with.
 */
public class ChannelManager {
    public static ChannelManager instance;

    public String channel;

    public static synchronized ChannelManager getInstance() {
        if (instance == null) instance = new ChannelManager();
        return instance;
    }

    /**
     * Empty until a context is known, or when the APK carries no channel; an empty result is
     * read again on the next call.
     */
    public synchronized String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            channel = readChannel(HandlerFactory.getContext());
        }
        return channel == null ? "" : channel;
    }

    public static String readChannel(Context context) {
        if (context == null) {
            return "";
        }
        try {
            File apk = new File(context.getApplicationInfo().sourceDir);
            V2Channel v2 = ApkV2Reader.readV2Channel(apk, null);
            if (v2 != null && v2.isValid()) {
                return v2.getChannel();
            }
            V1Channel v1 = ApkReader.readV1Channel(apk, null);
            if (v1 != null && v1.isValid()) {
                return v1.getChannel();
            }
        } catch (Exception e) {
            Log.i("ChannelManager", "readChannel error: " + e);
        }
        return "";
    }
}
