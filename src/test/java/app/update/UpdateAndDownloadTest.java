package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import app.R;
import app.download2.ApkDownloadService;
import app.image.ImageLoadListener;
import app.jsbridge.WebBridge;
import app.sdk.component.settings.GamePage;
import app.image.ImageManager;
import app.report.parcel.PackageDownload;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;

/** The app update offered at the start, and the downloads of an APK and of an image from the backend. */
@RunWith(AppRunner.class)
public class UpdateAndDownloadTest {

    private static Intent installer() {
        for (Intent intent : AppHost.outside) {
            if ("application/vnd.android.package-archive".equals(intent.getType())) return intent;
        }
        return null;
    }

    @Test
    public void updateIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        AppHost.startToHome();
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("检测到新版本", ((TextView) dialog.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("1. 新增关卡\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.messageTv)).getText().toString());

        dialog.findViewById(R.id.positiveButton).performClick();
        assertTrue(AppHost.runUntil(() -> installer() != null, Duration.ofSeconds(5)));
        assertTrue(!dialog.isShowing());
        assertEquals(1, AppHost.backend.count("apk/2048-1.1.0.apk"));
        Intent install = installer();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.gzads.ry2048.vivo.fileprovider/external_files/Download/update.apk", install.getDataString());
        File apk = new File(AppHost.top().getExternalFilesDir("Download"), "update.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull(zip.getEntry("AndroidManifest.xml"));
        }
    }

    @Test
    public void withNoNewerVersionNothingIsOfferedAndTheVersionRowSaysSo() throws Exception {
        AppHost.backend.state.data.getJSONObject("configs").getJSONObject("appUpdate").put("version", "1.0.0");
        AppHost.startToHome();
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof UpdateDialog));
        WebBridge page = GamePage.bridge("DRQFQ");
        GamePage.call(page::checkUpdate);
        AppHost.runUntil(() -> "当前已是最新版本1.0.0".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(3));
        assertEquals("当前已是最新版本1.0.0", ShadowToast.getTextOfLatestToast());
        assertEquals(2, AppHost.backend.count("v1/appupdate"));
    }

    @Test
    public void anAdsApkDownloadReportsItsProgressAndIsInstalled() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<Integer> progress = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                progress.add(((PackageDownload) intent.getParcelableExtra(ApkDownloadService.EXTRA_INFO)).progress);
            }
        }, new IntentFilter(ApkDownloadService.ACTION_DOWNLOAD));
        ApkDownloadService.startDownload(app, new PackageDownload("https://download.example/apk/game.apk", "game", "onProgress", "{}", 0));
        assertTrue(AppHost.runUntil(() -> installer() != null, Duration.ofSeconds(5)));
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        assertTrue(new File(app.getExternalFilesDir("Download"), "game.apk").length() > 0);
    }

    @Test
    public void anImageIsDownloadedAndShown() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(app);
        boolean[] loaded = new boolean[1];
        ImageManager.getInstance().display("https://img.example/img/icon.png", view, new ImageLoadListener() {
            @Override
            public void onSuccess(long cost) {
                loaded[0] = true;
            }

            @Override
            public void onFailure() {
            }
        });
        assertTrue(AppHost.runUntil(() -> loaded[0], Duration.ofSeconds(5)));
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(64, shown.getWidth());
        assertEquals(1, AppHost.backend.count("img/icon.png"));
    }
}
