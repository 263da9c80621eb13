/*
 * Reads a V2 channel block from an APK through ZipEocdParser. It parses the
 * end-of-central-directory record, rejects Zip64 archives, locates the central directory, then
 * reads the block for the given id. The result is stamped with the requested channel name and an
 * offset. Failures are printed and stored on the returned object's error field rather than thrown,
 * and the file is closed in finally.
 */
package apk.reader;

import apk.zip.Pair;
import apk.zip.channel.V2Channel;
import com.tools.apk.zip.util.ZipEocdParser;
import com.tools.apk.zip.util.Zip64Detector;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class ApkV2Reader {

    /**
     * 读取apk文件的签名块信息（V2）
     */
    public static V2Channel readV2Channel(File apkFile,int id, String channel) {
        // Kept as the result if an exception occurs before readV2Block returns, so error has an
        // object to land on.
        V2Channel v2ChannelBlock = new V2Channel();

        RandomAccessFile apkRandomAccess = null;
        try {
            apkRandomAccess    = new RandomAccessFile(apkFile, "r");
            Pair eocdPair      = ZipEocdParser.parseEocd(apkRandomAccess);
            ByteBuffer eocd    = (ByteBuffer) eocdPair.getFirst();
            long eocdPosition  = (long) eocdPair.getSecond();

            // 检测是否 Zip64
            boolean isZip64 = Zip64Detector.isZip64(apkRandomAccess, eocdPosition);
            if (isZip64){
                throw new ZipEocdParser.ZipFormatException("ZIP64 APK not supported");
            }

            // 读取中央目录
            ByteBuffer cd = ZipEocdParser.findCentralDir(eocd, eocdPosition);

            // 读取 V2 渠道块
            v2ChannelBlock = ZipEocdParser.readV2Block(apkRandomAccess, cd, id);
            v2ChannelBlock.channelName = channel;

            if (v2ChannelBlock != null) {
                // EOCD position plus 16 is the file position of the central-directory offset field
                // in the ZIP layout.
                v2ChannelBlock.blockOffset = (long) eocdPair.getSecond() + 16;
            }

        } catch (IOException e) {
            e.printStackTrace();
            v2ChannelBlock.error = e;
        } catch (ZipEocdParser.ZipFormatException e) {
            e.printStackTrace();
            v2ChannelBlock.error = e;
        }  finally {
            if (apkRandomAccess != null){
                try {
                    apkRandomAccess.close();
                } catch (IOException e){
                    e.printStackTrace();
                }
            }
        }

        return v2ChannelBlock;
    }

    /**
     * 读取apk文件的签名块信息（V2）
     */
    public static V2Channel readV2Channel(File apkFile, String channel) {
        // Delegates with a fixed default id.
        return readV2Channel(apkFile, -2012129793, channel);
    }

}
