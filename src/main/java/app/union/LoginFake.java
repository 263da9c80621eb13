package app.union;

import android.app.Activity;

import java.util.Map;

import app.cookie.WebActivity;

/**
 * Type 26: the vivo account login, shown as the account web page; a jump without a webUrl opens
 * the sub-account login page.
 */
public class LoginFake extends WebActivity {
    public static final String LOGIN_URL = "https://account.example/game-subaccount-login";

    public LoginFake(Activity activity, Map<String, String> params) {
        super(activity, params);
        if (!params.containsKey("webUrl")) {
            params.put("webUrl", LOGIN_URL);
        }
    }
}
