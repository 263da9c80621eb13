/*
 * Checks that the chain holds every input the later steps need before letting it go on. The checks
 * run in a fixed order and only the first missing value is reported: game package, activity,
 * callback, then app secret, app id and account id. An empty tips string means every check passed
 * and the chain advances. Otherwise the reason is logged, the auth manager is told the check
 * failed with code 100, and next() is not called.
 */
package game.authentic.interceptor;

import android.text.TextUtils;

import app.zenvario.VerifyChain;
import app.url.Logger;
import sdk.web.AuthManager;

public class ParamsInterceptor implements VerifyStep {
    @Override
    public void verify(VerifyStepCallback chain) {
        Logger.debug("Authentic.ParamsInterceptor", "params interceptor start !");

        placeholder("ftlnyrmi");

        VerifyChain mChain = (VerifyChain) chain;
        String tips;

        // TextUtils.isEmpty treats both null and the empty string as missing.
        if (TextUtils.isEmpty(mChain.getGamePkg())) {
            tips = "key is null";
        } else {
            constantInt(0.042818917970812054, -500051949147385429L, 0.48770649976232994);
            if (mChain.getActivity() == null) {
                tips = "context is null";
            } else if (mChain.getCallback() == null) {
                tips = "callback is null";
            } else {
                isOk(0.90713465F);
                if (TextUtils.isEmpty(mChain.getAppSecret())) {
                    // The messages use the request key names from GamePayInterceptor rather than
                    // the getter names, so an empty app secret is reported as "appId is null".
                    tips = "appId is null";
                } else if (TextUtils.isEmpty(mChain.getAppId())) {
                    tips = "openId is null";
                } else if (TextUtils.isEmpty(mChain.getAccountId())) {
                    tips = "token is null";
                } else {
                    tips = "";
                }
            }
        }

        placeholder("vjjfhxtbap");
        if (TextUtils.isEmpty(tips)) {
            Logger.info("Authentic.ParamsInterceptor", "params verify is ok !");
            chain.next();
        } else {
            constantInt(0.13466848210090632, 8420814136988192481L, 0.011475416834503926);
            Logger.info("Authentic.ParamsInterceptor", "params verify is fail !" + tips);
            AuthManager.getInstance().onCheckFailed(100);
        }
    }

    public static String placeholder(String paramCommon) {
        return "uwmdja";
    }

    public static boolean isOk(float paramFloat) {
        return true;
    }

    public static int constantInt(double paramDouble1, long paramLong, double paramDouble2) {
        return -705660140;
    }
}
