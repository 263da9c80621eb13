package ads.qfq.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM 卡信息
 */
public class SimUtils {

    /**
     * SIM 卡运营商："运营商名(MCC+MNC)"；没有卡时为 "none"，卡未就绪时为 "unready"
     */
    public static String getSimDescription(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            int state = tm.getSimState();
            if (state == TelephonyManager.SIM_STATE_ABSENT) {
                return "none";
            }
            if (state != TelephonyManager.SIM_STATE_READY) {
                return "unready";
            }
            String name = tm.getSimOperatorName();
            String code = tm.getSimOperator();
            return (name == null ? "" : name) + "(" + (code == null ? "" : code) + ")";
        } catch (Exception e) {
            return "";
        }
    }
}
