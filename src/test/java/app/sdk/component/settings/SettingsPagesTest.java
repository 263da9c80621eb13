package app.sdk.component.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import app.jsbridge.WebBridge;
import app.sdk.component.R;
import app.sdk.component.debug.DebugActivity;
import app.update.UpdateDialog;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import com.app.main.ui.user.UserSettingActivity;

/** The settings, permission and debug pages, opened as the game page opens them (DRQFQ.switchTab). */
@RunWith(AppRunner.class)
public class SettingsPagesTest {

    @Test
    public void settingsRowsShowAndOpenTheirPagesAndThePermissionPagesRowsLeadToTheSystemSettings() throws Exception {
        AppHost.startToHome();
        WebBridge page = GamePage.bridge("DRQFQ");
        GamePage.call(() -> page.switchTab("QFQ_SETTING"));
        AppHost.runUntil(() -> AppHost.top() instanceof UserSettingActivity && AppHost.texts().contains("意见反馈"), Duration.ofSeconds(3));
        assertTrue(AppHost.texts().toString(), AppHost.texts().containsAll(Arrays.asList("当前版本", "V1.0.0", "隐私权限管理", "隐私政策", "用户协议", "意见反馈")));
        String[][] pages = {{"隐私政策", "page/help/privacy_protocol"}, {"用户协议", "page/help/protocol?"}, {"意见反馈", "page/help/feedbacklist"}};
        for (String[] row : pages) {
            GamePage.touch(row[0]);
            assertTrue(row[0], AppHost.top().getIntent().getStringExtra("ext_webView_from_url").contains(row[1]));
            AppHost.top().finish();
            AppHost.step();
        }
        Dialog offered = ShadowDialog.getLatestDialog();
        GamePage.touch("当前版本");
        AppHost.run(Duration.ofMillis(500));
        assertTrue(ShadowDialog.getLatestDialog() != offered && ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        GamePage.touch("隐私权限管理");
        AppHost.run(Duration.ofMillis(500));
        assertTrue(AppHost.top() instanceof PermissionActivity);
        assertTrue(AppHost.texts().toString(), AppHost.texts().containsAll(Arrays.asList("管理文件存储授权", "手机电话权限", "地理位置权限", "日历权限")));

        GamePage.touch("日历权限");
        Intent settings = AppHost.outside.get(AppHost.outside.size() - 1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.gzads.ry2048.vivo", settings.getDataString());
    }

    @Test
    public void debugPageListsTheAppTheAdAndTheRemoteConfigAndCopiesATappedValue() throws Exception {
        AppHost.startToHome();
        WebBridge page = GamePage.bridge("DRQFQ");
        GamePage.call(() -> page.switchTab("qfqInfo"));
        AppHost.runUntil(() -> AppHost.top() instanceof DebugActivity && AppHost.texts().contains("splash2Time: 45"), Duration.ofSeconds(3));
        String shown = AppHost.texts().toString();
        assertTrue(shown, shown.contains("packageName: com.gzads.ry2048.vivo"));
        assertTrue(shown, shown.contains("bottomNavigationList.defaultIndex: 0"));
        assertTrue(shown, AppHost.texts().contains("splash2Time: 45"));

        GamePage.touch("splash2Time: 45");
        ClipboardManager clipboard = (ClipboardManager) AppHost.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("45", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Nothing in the app opens this page (no settings row has its key): it is reached from its own entry. */
    @Test
    public void settingsActivityShowsTheVersionAndItsBackCloses() {
        AppHost.startToHome();
        AppHost.top().startActivity(new Intent(AppHost.top(), SettingsActivity.class));
        AppHost.step();
        assertTrue(AppHost.texts().toString(), AppHost.texts().containsAll(Arrays.asList("v1.0.0", "个性化推荐")));
        AppHost.top().findViewById(R.id.iv_back).performClick();
        AppHost.step();
        assertTrue(AppHost.find(SettingsActivity.class) == null);
    }
}
