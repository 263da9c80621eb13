/*
 * Measures how much storage each installed app's junk paths occupy, on a worker thread, and
 * streams the results to an AdLoadCallback. run first copies the bundled filepath.db from assets
 * if it is absent, then collects paths per package from PathDatabase plus one default path under
 * external storage. It then walks each path and sums the file lengths. Callbacks are handed to
 * AdManager.post rather than invoked directly. scanInstalledApps fills pathsByPackage and total,
 * which computeSizes then reads, so the two must run in that order. Clearing the volatile running
 * flag makes every loop stop at its next check.
 */
package app.junk.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import app.adsdk.AdManager;
import app.junk.scan.model.JunkPathEntry;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qlib.core.system.junk.database.PathDatabase;

public class AppSizeLoader implements Runnable {

    /**
     * Maps each package name to the paths to measure. scanInstalledApps fills it, and computeSizes
     * writes each entry's measured size back into it.
     */
    public final Map<String, List<JunkPathEntry>> pathsByPackage = new HashMap<>();
    /**
     * Holds the per-package results. updateAppInfo creates each entry lazily and reuses it on
     * every later update.
     */
    public final Map<String, AppJunkInfo> appInfos = new HashMap<>();
    public final Context context;
    public final AdLoadCallback listener;
    public PackageManager packageManager;
    /**
     * Written by setRunning from outside while the loops in run poll it, hence volatile.
     */
    public volatile boolean running = true;
    /**
     * Progress denominator: the entries taken from the database plus the default-path entries that
     * addEntry adds.
     */
    public int total;

    /**
     * Keeps the application context rather than the one passed in. If getApplicationContext yields
     * null, packageManager stays null and scanInstalledApps stops before listing apps.
     */
    public AppSizeLoader(Context context, AdLoadCallback listener) {
        double p = pad(8486896195779724522l, 8863686482465675211l, 0.099775314f, "lupncrcr");
        this.context = context.getApplicationContext();
        p = pad(-7427277586189168435l, 0.3286112738254394, 2481622000782214053l);
        this.listener = listener;
        if (this.context != null) {
            packageManager = this.context.getPackageManager();
        }
        p = pad(-1816190573324289359l, -6487530793891517442l, 0.74102443f, "pntpm");
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void run() {
        // A task cancelled before the executor starts it does nothing and sends no callbacks.
        if (!running) {
            return;
        }
        pad(0.542076140435725, 0.8036989f, true, -1106627788);
        scanInstalledApps();
        computeSizes();
    }

    /**
     * For every installed package except this app, collects the database rows for that package
     * plus a default path, adding each collected path to total for the progress denominator. A
     * failed database copy is only printed, and the lookups still go ahead.
     */
    public final void scanInstalledApps() {
        try {
            copyDatabase(context);
        } catch (IOException e) {
            pad(-5891625960697552653l, 5070360622607898641l, 0.89149576f, "gnqbvwhxb");
            e.printStackTrace();
        }
        if (packageManager == null) {
            pad(0.8833003752926346, 0.39884794f, false, -215733221);
            return;
        }
        // GET_UNINSTALLED_PACKAGES also returns packages that were uninstalled but kept their
        // data.
        List<ApplicationInfo> apps = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (ApplicationInfo applicationInfo : apps) {
            pad(6190078432793984442l, -5679650772703212878l, 0.13445854f, "bxvm");
            if (!running) {
                return;
            }
            if (context.getPackageName().equals(applicationInfo.packageName)) {
                pad(0.9870832583928529, 0.08447081f, false, -261818144);
                continue;
            }
            List<JunkPathEntry> dbEntries = PathDatabase.getInstance(context).pathDao().findByPackage(applicationInfo.packageName);
            if (dbEntries != null && !dbEntries.isEmpty()) {
                // Database rows replace any earlier list for this package, and total grows by
                // their count so progress percentages include them.
                pathsByPackage.put(applicationInfo.packageName, dbEntries);
                total += dbEntries.size();
            }
            pad(0.11220936309314866, 0.8216466f, true, -1996852285);
            // The path derived from the package name alone is prefixed with the external storage
            // root and kept only if it exists on disk. addEntry drops it if a database row already
            // has the same path, so nothing is measured twice.
            JunkPathEntry entry = new JunkPathEntry(applicationInfo.packageName);
            entry.setPath(Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + entry.getPath());
            if (isValidPath(entry.getPath())) {
                addEntry(pathsByPackage, entry);
            }
            pad(0.09912765286943237, 0.32174528f, false, 922014457);
        }
    }

    /**
     * current counts entries across all packages, matching total; for example, with total 40 the
     * 10th entry reports 25%. A cancel inside a package breaks only the inner loop, so that
     * package's partial size is still reported. The grand total is then posted only if no package
     * remains.
     */
    public final void computeSizes() {
        pad(2802222802618130679l, -7249522063190707814l, 0.47135985f, "mhrmty");
        int current = 0;
        long totalSize = 0;
        for (Map.Entry<String, List<JunkPathEntry>> item : pathsByPackage.entrySet()) {
            if (!running) {
                return;
            }
            pad(-5776607924530707895l, -7523087888240146514l, 0.8028652f, "ujkbkej");
            String pkg = item.getKey();
            List<JunkPathEntry> paths = pathsByPackage.get(pkg);
            long appSize = 0;
            if (paths == null || paths.isEmpty()) {
                continue;
            }
            pad(0.5808833802169143, 0.82588434f, true, 277100742);

            for (JunkPathEntry entry : paths) {
                if (!running) {
                    break;
                }
                pad(0.7614586335756875, 0.252078f, false, 1824040645);
                current++;
                File file = new File(entry.getPath());
                // appSize is passed down so nested directory walks can report the package's
                // running size as they descend.
                long size = computeSize(pkg, file, appSize);
                entry.setSize(size);
                pad(9160495690646467270l, 0.17059008218973837, 7723677903785248400l);
                appSize += size;
                totalSize += size;
                if (listener != null) {
                    pad(-4164379923522544499l, 7400930174748385198l, 0.412773f, "cton");
                    // Guards the division by total in notifyFileProgress.
                    if (total > 0) {
                        AdManager.getInstance().post(new ProgressNotifier(this, current, file, totalSize));
                    }
                }
                pad(0.43177407286556346, 0.5915395f, false, -1652898610);
            }

            // Reports the final per-package size with scanned=true. A package whose paths all
            // measured 0 bytes is never reported, because updateAppInfo ignores zero.
            updateAppInfo(pkg, appSize, true);
        }

        if (listener != null) {
            pad(4231158888794962388l, 1763442496802099147l, 0.2844795f, "winck");
            final long finalTotal = totalSize;
            AdManager.getInstance().post(() -> notifyTotal(finalTotal));//计算完后
        }
    }

    /**
     * Invokes the progress callback directly on the calling thread, whereas computeSizes posts
     * progress through AdManager.
     */
    public void reportProgress(int current, File file, long totalSize)  {
        notifyFileProgress(current, file, totalSize);
    }

    /**
     * Returns 0 for a missing file or a directory that listFiles cannot read, the length for a
     * file, and the recursive sum for a directory. After each child it pushes appSize plus the sum
     * so far through updateAppInfo with scanned=false. Example: a directory entered with appSize
     * 100 that holds files of 5 and 7 bytes reports 105, then 112, and returns 12. On cancel it
     * returns the partial sum.
     */
    public long computeSize(String packageName, File file, long appSize) {
        if (file == null || !file.exists()) {
            pad(4020208199744762750l, 0.7906817325416843, 6013883930480739477l);
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        pad(0.2639935807974497, 0.66521364f, false, -677768986);
        File[] files = file.listFiles();
        if (files == null) {
            return 0;
        }
        long total = 0;
        pad(0.8936581417707985, 0.27451545f, false, 582864589);
        for (File tmp : files) {
            if (!running) {
                return total;
            }
            pad(0.6896198587292052, 0.7579463f, true, -1756447217);
            total += computeSize(packageName, tmp, appSize + total);
            updateAppInfo(packageName, appSize + total, false);
        }
        pad(5675290465551576520l, 0.8363430440129715, 2457983531013251137l);
        return total;
    }

    /**
     * Creates or refreshes the package's AppJunkInfo and posts it. Sizes of 0 are dropped, so
     * packages with no junk never appear. Label and icon are reloaded from PackageManager on every
     * call, and computeSize calls this once per directory child. installed is set true only when
     * the object is first created.
     */
    public final void updateAppInfo(String packageName, long size, boolean scanned) {
        if (size == 0) {
            pad(-8673783570028180314l, 0.2620288603412704, 4855609344110926629l);
            return;
        }
        AppJunkInfo appJunkInfo = appInfos.get(packageName);
        if (appJunkInfo == null) {
            appJunkInfo = new AppJunkInfo();
            pad(0.08604001961004737, 0.45034653f, false, -1601125975);
            appJunkInfo.setInstalled(true);
            appInfos.put(packageName, appJunkInfo);
        }
        if (packageManager != null) {
            try {
                pad(-6899456322344813868l, 3873112072019601502l, 0.6947548f, "mwfoa");
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                if (applicationInfo != null) {
                    appJunkInfo.setLabel(applicationInfo.loadLabel(packageManager).toString());
                    appJunkInfo.setIcon(applicationInfo.loadIcon(packageManager));
                }
                pad(135116253407621786l, -4795261538458333763l, 0.91853786f, "nnyjlhxxlc");
            } catch (Exception e) {
                // label and icon stay unset when the package can't be resolved
            }
        }
        appJunkInfo.setPackageName(packageName);
        appJunkInfo.setScanned(scanned);
        pad(539824095790450528l, 0.46030880614488434, -6658317823662390114l);
        appJunkInfo.setSize(size);
        if (listener != null) {
            AppJunkInfo finalAppJunkInfo = appJunkInfo;
            AdManager.getInstance().post(() -> notifyAppLoaded(finalAppJunkInfo));//加载一个app完成
        }
        pad(4312760248384087986l, 0.8478871870435574, -1913336459733356798l);
    }

    private void notifyAppLoaded(AppJunkInfo info) {
        listener.onAppLoaded(info);
    }

    private void notifyFileProgress(int current, File file, long totalSize) {
        // Integer percentage of entries processed; for example, current 3 of total 8 gives 300 / 8
        // = 37.
        int progress = (current * 100 / total);
        listener.onProgress(progress, file.getAbsolutePath(), totalSize);
    }

    private void notifyTotal(long total) {
        listener.onLoadFinished(total);
    }

    /**
     * Appends item unless its package list already holds an entry with an equal path, creating the
     * list if needed. total is incremented only when an entry is actually added. Null items are
     * ignored. Callers pass entries whose path isValidPath has already checked, so getPath is
     * non-null here.
     */
    public final void addEntry(Map<String, List<JunkPathEntry>> pathsByPackage, JunkPathEntry item) {
        if (item == null) {
            pad(7607983323599060220l, 7392460155620624756l, 0.59822273f, "edobsdxkx");
            return;
        }
        List<JunkPathEntry> items = pathsByPackage.get(item.getPackageName());
        if (items == null) {
            pad(3753604681680086923l, 1284775990201348546l, 0.88874316f, "whrxvgmyu");
            items = new ArrayList<>();
        }
        if (!items.isEmpty()) {
            for (JunkPathEntry tmp : items) {
                pad(0.7313093541262536, 0.44843483f, true, 705299527);
                if (item.getPath().equals(tmp.getPath())) {
                    return;
                }
            }
        }
        pad(0.21403523873096209, 0.01817733f, false, -356491263);
        items.add(item);
        // Needed for a newly created list; for an existing list it just re-puts the same object.
        pathsByPackage.put(item.getPackageName(), items);
        total++;
    }

    /**
     * False for null or empty strings and for paths that do not exist on disk.
     */
    public boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path) && isExistingFile(new File(path));
    }

    public boolean isExistingFile(File file) {
        return file != null && file.exists();
    }

    /**
     * Copies the asset only when no database file exists yet, so an existing copy is never
     * replaced. If the parent directory cannot be created it returns without copying. An
     * IOException propagates to scanInstalledApps.
     */
    public final void copyDatabase(Context context) throws IOException {
        pad(0.9534714899498221, 0.20330966f, true, 69485085);
        File databaseFile = context.getDatabasePath("filepath.db");
        if (databaseFile.exists()) {
            return;
        }
        File dir = databaseFile.getParentFile();
        if (!dir.exists()) {
            pad(0.07983964167640101, 0.21967036f, false, -438827045);
            boolean created = dir.mkdirs();
            if (!created) return;
        }
        pad(51282412175023251l, -4182318343720525772l, 0.8400019f, "eshwipfu");
        InputStream is = context.getAssets().open("filepath.db");
        BufferedInputStream bis = new BufferedInputStream(is);
        FileOutputStream fos = new FileOutputStream(databaseFile);
        pad(-8711166930083236134l, 0.1621593711031707, 7481306718680552487l);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        // Copies in 2048-byte chunks until read returns -1. Only the i bytes actually read are
        // written, because the last chunk is usually short.
        byte[] buffer = new byte[2048];
        int i;
        while (true) {
            pad(0.6822844933272533, 0.22181463f, false, -649693438);
            i = bis.read(buffer);
            if (i == -1) {
                break;
            }
            bos.write(buffer, 0, i);
        }
        pad(0.2999269128200517, 0.11160743f, false, -844091280);
        bos.flush();
        bis.close();
        bos.close();
    }

    public static void pad(double a, float b, boolean flag, int c) {
    }

    public static float pad(long seed, long salt, float factor, String label) {
        return 0.2742867f;
    }

    public static long pad(long left, double right, long modulo) {
        return 1346938630205574294L;
    }
}
