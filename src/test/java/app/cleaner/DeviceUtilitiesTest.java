package app.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import apk.zip.ZipConstants;
import app.adsdk.AdManager;
import app.adsdk.battery.BatteryInfo;
import app.adsdk.battery.BatteryMonitor;
import app.jsbridge.PhoneBridge;
import app.junk.scan.AdLoadCallback;
import app.junk.scan.AppJunkInfo;
import app.junk.scan.ListLoadCallback;
import app.sdk.component.settings.GamePage;
import app.union.ChannelManager;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;

/**
 * The device utilities: the memory cleaner and the junk scan (which nothing in the app starts yet:
 * from their own entries), the battery callback of the game page, and the APK channel.
 */
@RunWith(AppRunner.class)
public class DeviceUtilitiesTest {

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static File file(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void memoryCleanerFindsTheRecentlyUsedAppsWithCacheAndKillsTheirBackgroundProcesses() {
        Application app = RuntimeEnvironment.getApplication();
        install("com.example.game");
        install("com.example.reader");
        long now = System.currentTimeMillis();
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent("com.example.game", now - 60_000, UsageEvents.Event.ACTIVITY_RESUMED);
        shadowOf(usage).addEvent("com.example.reader", now - 30_000, UsageEvents.Event.ACTIVITY_RESUMED);
        shadowOf(usage).addEvent(app.getPackageName(), now - 10_000, UsageEvents.Event.ACTIVITY_RESUMED);
        StorageStats stats = new StorageStats();
        stats.cacheBytes = 4096;
        shadowOf((StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE))
                .addStorageStats(StorageManager.UUID_DEFAULT, "com.example.game", Process.myUserHandle(), stats);

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf(am).setMemoryInfo(memory);

        List<String> steps = new ArrayList<>();
        new MemoryCleaner().start(app, Executors.newSingleThreadExecutor(), new CleanTask.Callback() {
            public void onStart() { steps.add("start"); }
            public void onProgress(String name, long total, long recycle) { steps.add(name + " " + total + " " + recycle); }
            public void onScanDone() { steps.add("scanned"); }
            public void onFinish() { steps.add("finish"); }
        });
        AppHost.runUntil(() -> steps.contains("finish"), Duration.ofSeconds(20));
        assertEquals(List.of("start", "com.example.game 4096 4096", "scanned", "finish"), steps);
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void junkScanMeasuresTheAppsJunkPathsWithProgressUpTo100AndTheCleanDeletesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install("com.android.browser");
        install("com.example.game");
        // the browser's path from the app's junk path database, and each app's default cache folder
        file("Android/data/com.android.browser/files/cache/a.tmp", 100);
        file("Android/data/com.android.browser/files/cache/b.tmp", 200);
        file("Android/data/com.android.browser/cache/c.tmp", 50);
        file("Android/data/com.example.game/cache/d.tmp", 300);

        List<Integer> progress = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        Map<String, Long> apps = new HashMap<>();
        long[] total = {-1};
        AdManager.getInstance().loadAds(app, new AdLoadCallback() {
            public void onAppLoaded(AppJunkInfo info) { if (info.isScanned()) apps.put(info.getPackageName(), info.getSize()); }
            public void onProgress(int percent, String path, long totalSize) { progress.add(percent); paths.add(path); }
            public void onLoadFinished(long totalSize) { total[0] = totalSize; }
        });
        AppHost.runUntil(() -> total[0] >= 0, Duration.ofSeconds(20));
        assertEquals(650, total[0]);
        assertEquals(Map.of("com.android.browser", 350L, "com.example.game", 300L), apps);
        assertEquals(3, progress.size());
        assertTrue(progress.toString(), progress.get(0) < progress.get(1) && progress.get(1) < progress.get(2));
        assertEquals(Integer.valueOf(100), progress.get(2));

        boolean[] done = new boolean[1];
        AdManager.getInstance().loadAdList(paths, new ListLoadCallback() {
            public void onStart() { }
            public void onFinish() { done[0] = true; }
        });
        AppHost.runUntil(() -> done[0], Duration.ofSeconds(20));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Android/data/com.android.browser/files/cache/a.tmp").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.game/cache/d.tmp").exists());
    }

    private static Intent battery(int status, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", status).putExtra("plugged", plugged)
                .putExtra("health", BatteryManager.BATTERY_HEALTH_GOOD).putExtra("temperature", 301).putExtra("voltage", 4100)
                .putExtra("level", 57).putExtra("scale", 100).putExtra("technology", "Li-poly");
    }

    @Test
    public void theGamePageGetsTheBatteryFieldsAndEachChange() throws Exception {
        AppHost.startToHome();
        AppHost.top().sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        AppHost.step();
        PhoneBridge phone = GamePage.bridge("QFQ_SYSTEM");
        GamePage.call(() -> phone.registerBatteryCallback("onBattery"));
        AppHost.step();
        String js = shadowOf(GamePage.webView()).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onBattery(2,301,4100,57.000000,1,\"Li-poly\",2,"));

        AppHost.top().sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_USB));
        AppHost.step();
        js = shadowOf(GamePage.webView()).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onBattery(2,301,4100,57.000000,2,\"Li-poly\",5,"));
    }

    @Test
    public void aBatteryReadingIsPassedOnOnlyWhenAFieldChanged() {
        BatteryMonitor monitor = new BatteryMonitor();
        List<BatteryInfo> seen = new ArrayList<>();
        monitor.listeners.add(seen::add);
        monitor.handleIntent(battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
        monitor.handleIntent(battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
        assertEquals(1, seen.size());
        assertEquals(BatteryManager.BATTERY_STATUS_DISCHARGING, seen.get(0).getStatus());
        assertEquals(0, seen.get(0).getPlugType());
        monitor.handleIntent(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertEquals(2, seen.size());
        assertEquals(BatteryInfo.usbCharge, monitor.getBatteryInfo().getPlugType());
        assertEquals(57.0f, monitor.getBatteryInfo().getLevel(), 0);
    }

    /** A zip with one entry, as the bytes of a file. */
    private static byte[] zip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest/>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static String channelOf(byte[] apk) throws Exception {
        File file = File.createTempFile("app", ".apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(apk);
        }
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().sourceDir = file.getPath();
        return ChannelManager.readChannel(app);
    }

    @Test
    public void theChannelIsReadFromTheApksCommentOrItsSigningBlock() throws Exception {
        // v1: the channel, its length and the magic at the end of the zip comment
        byte[] zip = zip();
        byte[] channel = "vivo_v1".getBytes(StandardCharsets.UTF_8);
        ByteBuffer comment = ByteBuffer.allocate(channel.length + 2 + ZipConstants.MAGIC.length).order(ByteOrder.LITTLE_ENDIAN);
        comment.put(channel).putShort((short) channel.length).put(ZipConstants.MAGIC);
        ByteBuffer v1 = ByteBuffer.allocate(zip.length + comment.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        v1.put(zip).put(comment.array()).putShort(zip.length - 2, (short) comment.capacity());
        assertEquals("vivo_v1", channelOf(v1.array()));

        // v2: a signing block before the central directory, with the channel pair
        zip = zip();
        int eocd = zip.length - 22;
        int cdOffset = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN).getInt(eocd + 16);
        byte[] value = "vivo_v2".getBytes(StandardCharsets.UTF_8);
        int pairs = 12 + value.length;
        ByteBuffer block = ByteBuffer.allocate(8 + pairs + 24).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(pairs + 24).putLong(4 + value.length).putInt(0x881155FF).put(value)
                .putLong(pairs + 24).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer v2 = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        v2.put(zip, 0, cdOffset).put(block.array()).put(zip, cdOffset, zip.length - cdOffset);
        v2.putInt(eocd + block.capacity() + 16, cdOffset + block.capacity());
        assertEquals("vivo_v2", channelOf(v2.array()));

        assertEquals("", channelOf(zip));
    }
}
