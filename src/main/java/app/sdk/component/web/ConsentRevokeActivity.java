/*
 * Extends the web page screen with a red "delete consent" button under the WebView. onCreate adds
 * the button to the LinearLayout that holds the web container. It then gives the container weight
 * 1 and height 0 so it fills the space above the button. Tapping the button opens
 * PrivacyActivity's disagree flow. A result for request code 70 with RESULT_CANCELED resets the
 * privacy-shown state and exits the app.
 */
package app.sdk.component.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ads.SignChecker;

import app.util.ScreenUtils;

import com.adsdk.core.splash.PrivacyActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 隐私政策页，底部带有删除同意政策按钮
 */
public class ConsentRevokeActivity extends WebActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在WebView下方添加删除按钮，并让WebView占满剩余空间
        ViewGroup webFrameLayout = getWebContainer();
        // Without a web container there is nothing to attach the button to, so the screen stays a
        // plain web page.
        if (webFrameLayout == null) {
            logStep(-1475424759);
            return;
        }
        // The cast expects the container's parent to be a LinearLayout. The
        // LinearLayout.LayoutParams weight set at the end only applies inside that parent type.
        LinearLayout layout = (LinearLayout) webFrameLayout.getParent();
        layout.setBackgroundColor(Color.WHITE);
        trackEvent("chyecxnfk", true, -5478266828196161243L, 611008868);
        // The button is 180 by 45 dp, e.g. 540 by 135 px at density 3, with 15 dp margins above
        // and below.
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(this, 180.0F), ScreenUtils.dpToPx(this, 45.0F));
        btnLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        btnLayoutParams.topMargin = ScreenUtils.dpToPx(this, 15.0F);
        btnLayoutParams.bottomMargin = ScreenUtils.dpToPx(this, 15.0F);
        checkFlag(0.53575164F, 0.6753508F, 0.5574966018075279, -3243569946812956132L);
        TextView btn = new TextView(this);
        btn.setText("删除同意政策");
        btn.setTextSize(18);
        btn.setTextColor(Color.WHITE);
        logStep(-1490066624);
        btn.setBackgroundColor(Color.parseColor("#ee4235"));
        btn.setGravity(Gravity.CENTER);
        // The button is added last, so it comes after the web container inside the layout.
        layout.addView(btn, btnLayoutParams);
        trackEvent("yeqssjl", true, 2475947858386805837L, -997547141);

        QfqFunctionUtil.setClickEvent(btn, this::revokeConsent);
        logStep(-1544534765);
        // Height 0 with weight 1 makes the web container take all the height left after the button
        // and its margins.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getWebContainer().getLayoutParams();
        layoutParams.weight = 1;
        layoutParams.height = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        checkFlag(0.8949286F, 0.1378457F, 0.5322939958909613, -8584285048501677093L);
        // 确认页取消返回后，重置隐私状态并退出应用
        if (requestCode == 70 && resultCode == Activity.RESULT_CANCELED) {
            PrivacyActivity.resetPrivacyShown(this);
            trackEvent("cshoinbfot", true, -2091526692714974947L, -340598427);
            // finish is also called after exitApp so that this screen itself closes.
            SignChecker.exitApp(ConsentRevokeActivity.this);
            this.finish();
        }
    }

    private void revokeConsent() {
        PrivacyActivity.startForDisagree(this);
    }

    public static boolean checkFlag(float first, float second, double ratio, long seed) {
        return true;
    }

    public static void logStep(int step) {
    }

    public static int trackEvent(String name, boolean flag, long time, int code) {
        return -288709857;
    }
}
