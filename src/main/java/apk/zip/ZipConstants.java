package apk.zip;

/**
 * Marker that ends a channel written into the APK's ZIP comment (v1 channel): the comment holds
 * the channel, its 2-byte little-endian length, then these bytes at the very end of the file.
 */
public class ZipConstants {
    public static final byte[] MAGIC = {'Q', 'F', 'Q', '_', 'C', 'H', 'N', 'L'};
}
