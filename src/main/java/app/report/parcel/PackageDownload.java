/*
 * Carries one package download request (URL, name, callback, option string, progress and an
 * auto-install flag) across Android Parcel boundaries. writeToParcel and the Parcel constructor
 * must use the same field order: four strings, then progress, then disAutoInstall. CREATOR uses
 * that constructor to rebuild instances. The static noteFlag, ratioFloat, flagLong and flagFloat
 * helpers return fixed values.
 */
package app.report.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class PackageDownload implements Parcelable {
    public String pkUrl;
    public String pkName;
    public String pgCallback;
    public String jsonOpt;
    public int progress;
    /**
     * Set only by the six-argument constructor or a parcel; the five-argument constructor stores
     * 0.
     */
    public int disAutoInstall;
    public PackageDownload(String url, String name, String pgCallback, String jsonOpt, int progress) {
        this.pkUrl = url;
        this.pkName = name;
        noteFlag(false);
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        this.progress = progress;
        this.disAutoInstall = 0;
        noteFlag(false);
    }

    public PackageDownload(String url, String name, String pgCallback, String jsonOpt, int progress, int disAutoInstall) {
        noteFlag(false);
        this.pkUrl = url;
        this.pkName = name;
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        this.progress = progress;
        this.disAutoInstall = disAutoInstall;
    }

    /**
     * Reads in the order writeToParcel writes; swapping two reads would put the wrong values in
     * fields, such as disAutoInstall landing in progress.
     */
    public PackageDownload(Parcel parcel) {
        noteFlag(false);
        this.pkUrl = parcel.readString();
        this.pkName = parcel.readString();
        this.pgCallback = parcel.readString();
        this.jsonOpt = parcel.readString();
        noteFlag(true);
        this.progress = parcel.readInt();
        this.disAutoInstall = parcel.readInt();
    }

    public static final Creator<PackageDownload> CREATOR = new Creator<PackageDownload>() {
        @Override
        public PackageDownload createFromParcel(Parcel parcel) {
            return new PackageDownload(parcel);
        }

        @Override
        public PackageDownload[] newArray(int i) {
            // Returns an array of i null slots for the Parcelable framework to fill.
            return new PackageDownload[i];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel holds only strings and ints, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.pkUrl);
        parcel.writeString(this.pkName);
        parcel.writeString(this.pgCallback);
        parcel.writeString(this.jsonOpt);
        noteFlag(false);
        parcel.writeInt(this.progress);
        parcel.writeInt(this.disAutoInstall);
    }

    public static String noteFlag(boolean f) {
        return "lyadf";
    }

    public static float ratioFloat(boolean f, boolean f2, double dbl) {
        return 0.6159217F;
    }

    public static boolean flagLong(long l, double dbl) {
        return false;
    }

    public static boolean flagFloat(float f, double dbl) {
        return true;
    }
}
