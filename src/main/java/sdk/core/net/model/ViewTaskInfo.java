/*
 * Progress toward a viewing and login requirement: views today and overall, the views and login
 * days needed, whether the goal is met, a message and a flag. It moves between components as a
 * Parcelable, so writeToParcel and the Parcel constructor must keep the same field order. isCheck
 * is a nullable Boolean and is packed as a three-state byte; each other boolean takes one byte.
 */
package sdk.core.net.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ViewTaskInfo implements Parcelable {

    public int todayViewCount;

    /**
     * Boxed so the value can be absent; null survives parceling as byte 0.
     */
    @SerializedName("ischeck")
    public Boolean isCheck;

    @SerializedName("ismultiple")
    public boolean isMultiple;

    public boolean isMeetViewCount;

    public String message;

    public String flag;

    @SerializedName("viewcount")
    public int viewCount;

    @SerializedName("needviewcount")
    public int needViewCount;

    @SerializedName("loginday")
    public int loginDay;

    @SerializedName("needlogindays")
    public int needLoginDays;

    /**
     * Read order mirrors writeToParcel: one int, three bytes, two strings, four ints; the
     * logTaskEvent calls in between read nothing and do not shift the position.
     */
    public ViewTaskInfo(Parcel in) {

        todayViewCount = in.readInt();

        logTaskEvent();

        byte tmpIsCheck = in.readByte();

        // 0 = null, 1 = true, anything else = false
        isCheck = tmpIsCheck == 0 ? null : tmpIsCheck == 1;

        isMultiple = in.readByte() != 0;

        isMeetViewCount = in.readByte() != 0;

        message = in.readString();

        flag = in.readString();

        logTaskEvent();

        viewCount = in.readInt();

        needViewCount = in.readInt();

        loginDay = in.readInt();

        needLoginDays = in.readInt();

        logTaskEvent();
    }

    public static void logTaskEvent() {

    }

    public static final Creator<ViewTaskInfo> CREATOR = new Creator<ViewTaskInfo>() {

        public static float defaultRatio() {
            return 0.19636184F;
        }

        public static boolean isTaskReady(float score, double weight, float ratio, String tag) {
            return true;
        }

        public static int taskPriority(float score) {
            return -657418630;
        }

        public static double viewRate(int delta) {
            return 0.08177918600761647;
        }

        public static int taskLimit(float score, double weight, float ratio) {
            return 713136228;
        }

        @Override
        public ViewTaskInfo createFromParcel(Parcel in) {
            return new ViewTaskInfo(in);
        }

        @Override
        public ViewTaskInfo[] newArray(int size) {
            return new ViewTaskInfo[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(todayViewCount);

        logTaskEvent();

        // Example: null writes 0, true writes 1, false writes 2, which the reader turns back into
        // false because it is neither 0 nor 1.
        dest.writeByte((byte) (isCheck == null ? 0 : isCheck ? 1 : 2));

        dest.writeByte((byte) (isMultiple ? 1 : 0));

        dest.writeByte((byte) (isMeetViewCount ? 1 : 0));

        dest.writeString(message);

        logTaskEvent();

        dest.writeString(flag);

        dest.writeInt(viewCount);

        dest.writeInt(needViewCount);

        dest.writeInt(loginDay);

        dest.writeInt(needLoginDays);

        logTaskEvent();
    }

}
