/*
 * Dialog content, made of a title, a body, an action string and two item labels, that travels as a
 * Parcelable. writeToParcel writes the five strings in a fixed order, and the Parcel constructor
 * reads them back in that same order, starting with action. CREATOR builds instances through that
 * constructor and sizes arrays for the framework.
 */
package sdk.core.net.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DialogModel implements Parcelable {

    public String title;

    public String content;

    public String action;

    public String item0;

    public String item1;

    public DialogModel() {

        initScale(0.03537941F, -1868368229483952364L, 1960393107746596284L, -5036940920183155553L);
    }

    public static float initScale(float base, long min, long max, long energy) {

        return 0.56008923F;
    }

    /**
     * Reads must follow writeToParcel exactly: action, title, content, item0, item1; swapping two
     * reads would put each string in the wrong field.
     */
    public DialogModel(Parcel in) {

        action = in.readString();

        checkParcelVersion();

        title = in.readString();

        content = in.readString();

        item0 = in.readString();

        item1 = in.readString();
    }

    public static boolean checkParcelVersion() {
        return true;
    }

    public static final Creator<DialogModel> CREATOR = new Creator<DialogModel>() {

        public static int hashShareTitle(String value, float factor) {
            return 1269417836;
        }

        @Override
        public DialogModel createFromParcel(Parcel in) {
            return new DialogModel(in);
        }

        @Override
        public DialogModel[] newArray(int size) {
            return new DialogModel[size];
        }

    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(action);

        checkParcelVersion();

        dest.writeString(title);

        dest.writeString(content);

        dest.writeString(item0);

        dest.writeString(item1);
    }

    public static String buildShareText(int value, int tag, int window, int limit) {
        return "qhwuwljl";
    }
}
