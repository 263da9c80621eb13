package com.tools.apk.zip.util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import apk.zip.Pair;
import apk.zip.channel.V2Channel;

/**
 * Reads the parts of an APK's ZIP structure that the channel readers need: the end of central
 * directory record (EOCD), the central directory's place, and the pairs of the APK signing block
 * that sits right before the central directory.
 */
public class ZipEocdParser {
    public static final int EOCD_SIGNATURE = 0x06054b50;
    public static final int EOCD_MIN_SIZE = 22;
    public static final int MAX_COMMENT_SIZE = 0xffff;
    public static final String SIGNING_BLOCK_MAGIC = "APK Sig Block 42";

    /**
     * Finds the EOCD by searching back from the end for its signature with a comment length that
     * reaches the end of the file. Returns the record (with its comment, little-endian) and its
     * offset in the file.
     */
    public static Pair parseEocd(RandomAccessFile file) throws IOException, ZipFormatException {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) {
            throw new ZipFormatException("file too short for a ZIP: " + length);
        }
        int tailSize = (int) Math.min(length, EOCD_MIN_SIZE + MAX_COMMENT_SIZE);
        byte[] tail = new byte[tailSize];
        file.seek(length - tailSize);
        file.readFully(tail);
        ByteBuffer buffer = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        for (int pos = tailSize - EOCD_MIN_SIZE; pos >= 0; pos--) {
            if (buffer.getInt(pos) != EOCD_SIGNATURE) {
                continue;
            }
            int commentLength = buffer.getShort(pos + 20) & 0xffff;
            if (pos + EOCD_MIN_SIZE + commentLength == tailSize) {
                ByteBuffer eocd = ByteBuffer.wrap(tail, pos, tailSize - pos).slice().order(ByteOrder.LITTLE_ENDIAN);
                return Pair.of(eocd, length - tailSize + pos);
            }
        }
        throw new ZipFormatException("no end of central directory record");
    }

    /**
     * The central directory's offset and size, as two little-endian longs.
     */
    public static ByteBuffer findCentralDir(ByteBuffer eocd, long eocdPosition) throws ZipFormatException {
        long size = eocd.getInt(12) & 0xffffffffL;
        long offset = eocd.getInt(16) & 0xffffffffL;
        if (offset + size != eocdPosition) {
            throw new ZipFormatException("central directory does not end at the EOCD");
        }
        ByteBuffer cd = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        cd.putLong(0, offset);
        cd.putLong(8, size);
        return cd;
    }

    /**
     * Reads the signing block before the central directory and the pair with the given id. An APK
     * without a signing block, or without that pair, gives a channel that is not valid.
     */
    public static V2Channel readV2Block(RandomAccessFile file, ByteBuffer cd, int id) throws IOException, ZipFormatException {
        V2Channel channel = new V2Channel();
        long cdOffset = cd.getLong(0);
        if (cdOffset < 32) {
            return channel;
        }
        byte[] footer = new byte[24];
        file.seek(cdOffset - 24);
        file.readFully(footer);
        ByteBuffer footerBuffer = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
        String magic = new String(footer, 8, 16, StandardCharsets.US_ASCII);
        if (!SIGNING_BLOCK_MAGIC.equals(magic)) {
            return channel;
        }
        long blockSize = footerBuffer.getLong(0);
        long blockStart = cdOffset - blockSize - 8;
        if (blockSize < 24 || blockStart < 0) {
            throw new ZipFormatException("bad APK signing block size: " + blockSize);
        }
        long pairsStart = blockStart + 8;
        long pairsEnd = cdOffset - 24;
        channel.idPairsSize = pairsEnd - pairsStart;
        long pos = pairsStart;
        int count = 0;
        while (pos + 12 <= pairsEnd) {
            byte[] header = new byte[12];
            file.seek(pos);
            file.readFully(header);
            ByteBuffer headerBuffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            long pairLength = headerBuffer.getLong(0);
            int pairId = headerBuffer.getInt(8);
            if (pairLength < 4 || pos + 8 + pairLength > pairsEnd) {
                throw new ZipFormatException("bad pair in the APK signing block");
            }
            count++;
            if (pairId == id) {
                byte[] value = new byte[(int) (pairLength - 4)];
                file.readFully(value);
                channel.blockStart = pos;
                channel.blockSize = pairLength + 8;
                channel.pairId = pairId;
                channel.channel = new String(value, StandardCharsets.UTF_8);
            }
            pos += 8 + pairLength;
        }
        channel.pairCount = count;
        return channel;
    }

    public static class ZipFormatException extends Exception {
        public ZipFormatException(String message) {
            super(message);
        }
    }
}
