package com.tools.apk.zip.util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Tells a ZIP64 archive by the ZIP64 end of central directory locator that precedes the EOCD.
 */
public class Zip64Detector {
    public static final int LOCATOR_SIGNATURE = 0x07064b50;
    public static final int LOCATOR_SIZE = 20;

    public static boolean isZip64(RandomAccessFile file, long eocdPosition) throws IOException {
        long locatorPosition = eocdPosition - LOCATOR_SIZE;
        if (locatorPosition < 0) {
            return false;
        }
        byte[] signature = new byte[4];
        file.seek(locatorPosition);
        file.readFully(signature);
        return ByteBuffer.wrap(signature).order(ByteOrder.LITTLE_ENDIAN).getInt(0) == LOCATOR_SIGNATURE;
    }
}
