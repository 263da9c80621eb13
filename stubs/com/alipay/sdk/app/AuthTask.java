// Stand-in for the Alipay client SDK's sign-in (auth) task, which no registry serves. It is a
// stand-in: there is no Alipay app to hand over to, so it signs no one in. It answers from what the
// caller hands it (the auth info's own parameters come back), never with an account or auth code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /**
     * Returns resultStatus 6001 (not signed in) with the caller's own auth info as the result.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", authInfo == null ? "" : authInfo);
        result.put("memo", "no Alipay client");
        return result;
    }
}
