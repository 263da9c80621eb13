package ui.usercenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.Arrays;

import ad.popup.ExtWebActivity;
import app.jsbridge.WebBridge;
import app.reward.Rewards;
import app.sdk.component.settings.PermissionActivity;
import app.webview.WebViewFragment;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import com.app.main.ui.user.UserSettingActivity;

/** The user center: the 我的 tab's rows, and the settings page that the game page opens, open their pages. */
@RunWith(AppRunner.class)
public class UserCenterTest {

    @Test
    public void theTabAndTheSettingsPageOpenTheirRows() throws Exception {
        Rewards.rules().put("newcomerGift", false);
        Rewards.setting().put("dayWithdrawEnabled", false).put("checkinIsOpen", false);
        AppHost.startToHome();
        FragmentActivity home = (FragmentActivity) AppHost.top();
        Rewards.tapText("我的");
        AppHost.run(Duration.ofMillis(500));
        assertTrue(AppHost.texts().toString(), AppHost.texts().containsAll(Arrays.asList("当前版本", "隐私权限管理", "隐私政策", "用户协议")));
        Rewards.tapText("隐私权限管理");
        Rewards.await(PermissionActivity.class, 5);
        AppHost.top().finish();
        AppHost.step();

        // The game page opens the settings page.
        WebBridge bridge = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebViewFragment) {
                bridge = (WebBridge) shadowOf((WebView) ((ViewGroup) ((WebViewFragment) fragment).getWebView()).getChildAt(0)).getJavascriptInterface("DRQFQ");
            }
        }
        WebBridge page = bridge;
        Thread call = new Thread(() -> page.switchTab("QFQ_SETTING"));
        call.start();
        call.join();
        Rewards.await(UserSettingActivity.class, 5);
        AppHost.run(Duration.ofMillis(500));
        Rewards.tapText("用户协议");
        Rewards.await(ExtWebActivity.class, 5);
        assertTrue(String.valueOf(AppHost.top().getIntent().getExtras()), String.valueOf(AppHost.top().getIntent().getExtras()).contains("page/help/protocol"));
    }
}
