/*
 * Fetches the device OAID through OaidHelper when the device supports it. A non-blank result goes
 * to AdSdkManager and is stored under qfq_oaid in MMKV. Errors and unsupported devices leave both
 * unchanged.
 */
package ads.qfq.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import app.ads2.AdSdkManager;
import device.oaid.OaidCallback;
import device.oaid.OaidHelper;

public class OaidLoader {

    public void requestOaid(Context context){
        if (OaidHelper.isSupported(context)){
            OaidHelper.getOaid(context, new OaidCallback() {
                @Override
                public void onOAIDGetComplete(String oaid) {
                    if (!JsonUtil.isBlank(oaid)){
                        AdSdkManager.getInstance().setOaid(oaid);
                        MMKV.defaultMMKV().putString("qfq_oaid", oaid);
                    }
                }

                @Override
                public void onOAIDGetError(Exception e) {
                }
            });
        }
    }
}
