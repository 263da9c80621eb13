package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

import app.client.main.ui.notification.NotificationGuideActivity;
import app.client.main.ui.notification.NotificationPermissionActivity;
import app.permission2.PermissionHelper;
import app.union.PermissionChecker;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;

/**
 * The permission prompts: the dialogs of the jump links (vivounion://union.vivo.com/openjump with
 * j_type 1000 or 1003), which nothing in the app opens yet, the notification prompt that the home
 * shell opens when notifications are off, and its guide, and PermissionHelper, each from its own entry.
 */
@RunWith(AppRunner.class)
public class PermissionPromptsTest {

    private static AlertDialog openJump(String query) {
        Application app = RuntimeEnvironment.getApplication();
        Intent jump = new Intent(Intent.ACTION_VIEW, Uri.parse("vivounion://union.vivo.com/openjump?" + query));
        app.startActivity(jump.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        AppHost.step();
        assertTrue(AppHost.top() instanceof FakeActivity);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static Intent lastOutside() {
        return AppHost.outside.get(AppHost.outside.size() - 1);
    }

    @Test
    public void storageDialogLeadsToTheAppsSystemSettings() {
        AlertDialog dialog = openJump("j_type=1003");
        assertEquals("权限提示", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.step();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, lastOutside().getAction());
        assertEquals("package:com.gzads.ry2048.vivo", lastOutside().getDataString());
        assertNull(AppHost.find(FakeActivity.class));
    }

    @Test
    public void storageDialogInAppAsksForTheStoragePermissionsTheManifestDeclares() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PermissionChecker.PERMISSIONS);
        AlertDialog dialog = openJump("j_type=1003&STATE_DIALOG=true");
        assertEquals("权限申请", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.step();
        FakeActivity host = AppHost.find(FakeActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertEquals(9527, request.requestCode);
        assertEquals(Arrays.asList(PermissionChecker.PERMISSIONS), Arrays.asList(request.requestedPermissions));
        String[] declared = host.getPackageManager().getPackageInfo(host.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(declared).containsAll(Arrays.asList(request.requestedPermissions)));

        host.onRequestPermissionsResult(9527, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppHost.step();
        assertNull(AppHost.find(FakeActivity.class));
    }

    @Test
    public void noticeDialogShowsItsMessageAndLeadsToTheSystemSettings() {
        AlertDialog dialog = openJump("j_type=1000&message=" + Uri.encode("请开启存储权限"));
        assertEquals("请开启存储权限", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.step();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, lastOutside().getAction());
        assertNull(AppHost.find(FakeActivity.class));
    }

    @Test
    public void notificationPromptOpensTheNotificationSettingsThenShowsItsGuideForFiveSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // The home shell asks once it shows, as notifications are off.
        AppHost.startTo(() -> AppHost.top() instanceof NotificationPermissionActivity);
        assertTrue(AppHost.texts().toString(), AppHost.texts().contains("开启通知权限"));
        AppHost.tap("去开启");
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, lastOutside().getAction());
        assertNull(AppHost.find(NotificationPermissionActivity.class));
        AppHost.run(Duration.ofSeconds(1));
        assertTrue(AppHost.top() instanceof NotificationGuideActivity);
        AppHost.run(Duration.ofSeconds(5));
        assertNull(AppHost.find(NotificationGuideActivity.class));
    }

    @Test
    public void permissionHelperAsksTheSystem() {
        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(new Intent(app, NotificationPermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        AppHost.step();
        PermissionHelper.requestPermissions(AppHost.top(), PermissionChecker.PERMISSIONS, 7);
        ShadowActivity.PermissionsRequest request = shadowOf(AppHost.top()).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertEquals(Arrays.asList(PermissionChecker.PERMISSIONS), Arrays.asList(request.requestedPermissions));
    }
}
