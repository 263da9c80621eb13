/*
 * Reads channel text stored at the end of an APK's ZIP comment, and separately checks for a v1 jar
 * manifest. readV1Channel calls readEocd, which parses the end-of-central-directory record and
 * rejects Zip64 archives. It then reopens the file, tests the trailing bytes with matchesZipMagic,
 * reads a little-endian length with readLeShort and decodes the UTF-8 text before it. No state is
 * shared between calls, and readV1Channel stores failures on the returned object instead of
 * throwing.
 */
package apk.reader;

import apk.zip.Pair;
import apk.zip.ZipConstants;
import apk.zip.channel.V1Channel;
import com.tools.apk.zip.util.ZipEocdParser;
import com.tools.apk.zip.util.Zip64Detector;
import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ApkReader {

    /**
     * 检查是否有v1签名
     */
    public static boolean hasV1Signature(File apkFile) {
        // Returns true only when both the manifest lookup and the entry scan find something; an
        // IOException from opening or reading the jar is printed and yields false.
        try {
            JarFile jarFile = new JarFile(apkFile);
            JarEntry manifestEntry = jarFile.getJarEntry(JarFile.MANIFEST_NAME);
            // 遍历所有的条目，取第一个名称匹配的条目
            Enumeration<JarEntry> entries = jarFile.entries();
            JarEntry signEntry = null;
            while (entries.hasMoreElements()) {
                JarEntry jarEntry = entries.nextElement();
                String name = jarEntry.getName();
                if (name.endsWith("")) {
                    signEntry = jarFile.getJarEntry(jarEntry.getName());
                    break;
                }
            }
            // META-INF/MANIFEST.MF 和匹配的条目都存在才算有 v1 签名
            return manifestEntry != null && signEntry != null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 读取EOCD
     */
    public static Pair readEocd(File apkFile) throws IOException, ZipEocdParser.ZipFormatException {
        // Returns null without opening anything when the file is null, missing or not a regular
        // file; parse errors and the Zip64 rejection propagate, and the handle is closed in
        // finally either way.
        Pair eocdPair = null;
        if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
            RandomAccessFile apkRandomAccess = null;
            try {
                apkRandomAccess = new RandomAccessFile(apkFile, "r");
                eocdPair = ZipEocdParser.parseEocd(apkRandomAccess);

                // 检测是否 Zip64
                boolean isZip64 = Zip64Detector.isZip64(apkRandomAccess, (Long) eocdPair.getSecond());
                if (isZip64){
                    throw new ZipEocdParser.ZipFormatException("ZIP64 APK not supported");
                }

            } finally {
                if (apkRandomAccess != null){
                    try {
                        apkRandomAccess.close();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        return eocdPair;
    }

    public static boolean matchesZipMagic(byte[] magic) {
        // A length mismatch fails at once, so the loop can index both arrays by the same i; magic
        // must not be null.
        if (magic.length != ZipConstants.MAGIC.length) {
            return false;
        }

        for (int i = 0; i < magic.length; i++) {
            if (magic[i] != ZipConstants.MAGIC[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * 读取apk文件的v1渠道信息
     */
    public static V1Channel readV1Channel(File apkFile, String channel) {
        V1Channel v1ChannelComment = new V1Channel();
        RandomAccessFile apkRandomAccess = null;

        try {
            // Exceptions from readEocd reach the catch blocks and are stored in error; a null pair
            // leaves the defaults, which isValid rejects because commentStart stays 0.
            Pair eocdPair = readEocd(apkFile);

            if (eocdPair != null) {
                ByteBuffer eocd = (ByteBuffer) eocdPair.getFirst();
                // EOCD position plus 20 is the two-byte comment-length field in the standard ZIP
                // layout, just before the comment bytes.
                v1ChannelComment.commentStart = (long) eocdPair.getSecond() + 20;

                eocd.position(20);
                // Reads that same field from the parsed record; because short is signed, values
                // above 32767 come back negative.
                short eocdCommentLength = eocd.getShort();

                apkRandomAccess = new RandomAccessFile(apkFile, "r");

                // 检测文件末尾是否有 magic
                long apkLength = apkRandomAccess.length();
                byte[] magic = new byte[ZipConstants.MAGIC.length];
                // The expected tail is channel text, a two-byte little-endian length, then the
                // magic. If the file is shorter than the magic, seek throws an IOException, which
                // is caught below.
                long magicPosition = apkLength - magic.length;

                apkRandomAccess.seek(magicPosition);
                apkRandomAccess.readFully(magic);

                boolean apkMagicFinded = matchesZipMagic(magic);

                if (apkMagicFinded) {
                    long lengthFieldOffset = magicPosition - 2;
                    apkRandomAccess.seek(lengthFieldOffset);

                    short commentLength = readLeShort(apkRandomAccess);

                    // A zero or negative length skips reading and leaves comment null; a field
                    // holding 10 means the text is the 10 bytes ending at lengthFieldOffset.
                    if (commentLength > 0) {
                        apkRandomAccess.seek(lengthFieldOffset - commentLength);
                        // 读取comment中的渠道信息
                        byte[] commentArray = new byte[commentLength];
                        apkRandomAccess.readFully(commentArray);
                        String comment = new String(commentArray, "UTF-8");
                        // 获取正常的comment实际长度
                        v1ChannelComment.commentLength = (short)(eocdCommentLength - comment.length() - 2 - magic.length);
                        v1ChannelComment.comment = comment;
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            v1ChannelComment.error  = e;
        } catch (ZipEocdParser.ZipFormatException e) {
            e.printStackTrace();
            v1ChannelComment.error  = e;
        } finally {
            if (apkRandomAccess != null){
                try {
                    apkRandomAccess.close();
                } catch (IOException e){
                    e.printStackTrace();
                }
            }
        }

        return v1ChannelComment;
    }

    /**
     * 读取2字节的short（小端序）
     */
    public static short readLeShort(DataInput dataInput) throws IOException {
        byte[] bytes = new byte[2];
        // readFully throws EOFException if fewer than two bytes remain; reading little-endian,
        // bytes 0x0A 0x00 give 10.
        dataInput.readFully(bytes);
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getShort(0);
    }
}
