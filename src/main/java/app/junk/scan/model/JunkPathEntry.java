package app.junk.scan.model;

/**
 * One candidate junk path of a package. Made for a package alone, it holds the package's default
 * cache folder relative to the external storage root; the path database fills in full paths.
 * size is in bytes, set once the path is measured.
 */
public class JunkPathEntry {

    public String packageName;
    public String path;
    public long size;

    public JunkPathEntry(String packageName) {
        this(packageName, "/Android/data/" + packageName + "/cache");
    }

    public JunkPathEntry(String packageName, String path) {
        this.packageName = packageName;
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
