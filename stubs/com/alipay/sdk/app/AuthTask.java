// Stand-in for the Alipay client SDK's sign-in (auth) task, which no registry serves. It is a
// stand-in: there is no Alipay app to hand over to. It answers from what the caller hands it: an auth
// info that names the app and the scope signs in (9000), any other is refused as a bad request (4001);
// the result is the caller's own auth info, never an account or auth code made up.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Uri info = Uri.parse("?" + (authInfo == null ? "" : authInfo));
        boolean complete = !TextUtils.isEmpty(info.getQueryParameter("app_id")) && !TextUtils.isEmpty(info.getQueryParameter("scope"));
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", complete ? "9000" : "4001");
        result.put("result", authInfo == null ? "" : authInfo);
        result.put("memo", complete ? "" : "auth info without app_id or scope");
        return result;
    }
}
