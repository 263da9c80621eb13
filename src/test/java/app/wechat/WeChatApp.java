package app.wechat;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;

import com.client.app.R;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import cn.gm.u3d.AppHost;

/**
 * The WeChat app on the test phone, for the real WeChat open SDK the app uses: installed with the
 * signature that SDK expects of WeChat, and answering the app's sign-in request as WeChat does (a
 * message to the app's WXEntryActivity alias).
 */
public final class WeChatApp {

    public static final String PACKAGE = "com.tencent.mm";

    public static void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        String signature = ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(
                WeChatApp.class.getClassLoader(), "com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE");
        info.signatures = new Signature[]{new Signature(signature)};
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The splash's WeChat sign-in button, when it shows. */
    public static View button() {
        Activity top = AppHost.top();
        View button = top == null ? null : top.findViewById(R.id.btn_wx_login);
        return button != null && button.isShown() ? button : null;
    }

    /** The user taps the splash's WeChat button (WeChat installed) and WeChat answers with the code. */
    public static void signIn(String code) {
        install();
        button().performClick();
        AppHost.step();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        answer(resp);
    }

    /** WeChat's answer to the app's request, as WeChat sends it. */
    public static void answer(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        // Started from WeChat in the foreground: a plain start, not a pending intent.
        args.launchMode = 1;
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }

            @Override
            public void startActivity(Intent intent) {
                // Android starts an activity-alias as its target activity.
                try {
                    String target = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).targetActivity;
                    if (target != null) intent.setComponent(new ComponentName(app, target));
                } catch (PackageManager.NameNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                app.startActivity(intent);
            }
        }, args);
    }

    private WeChatApp() {
    }
}
