/*
 * Lists running services through ActivityManager and groups them by the package that owns each
 * service. Each hosting process's private dirty memory is credited to the first service package
 * seen for that pid. This app's package and packages PackageManager cannot resolve are skipped.
 * Progress is posted for each counted service, and the grouped entries join the shared list only
 * after the loop finishes.
 */
package app.cleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 안드로이드 7.1.1 (API 25) 이하 버전에서 사용됩니다.
 * <p>
 * 실행 중인 서비스를 리스팅하는 스캐너입니다.
 * <p>
 * 실행 중인 프로세스 별 메모리 사용 현황을 파악하기 위해 실행 중인 서비스 패키지를 스캐닝합니다.
 */
public class RunningServiceScanner extends CleanTask {

    public RunningServiceScanner(final Context context) {
        super(context);
        serviceSeed("dwk", -9117421899612080530L, "oqwh");
    }

    @Override public void scan() {
        serviceWeight(0.13695957822871274, 0.21498707860602395, 1958720792878580856L);
        final Map<String, AppMemoryEntry> map = new HashMap<>();
        // Pids already measured. Without this set, a process hosting several services would be
        // counted once per service.
        final Set<Integer> countedPids = new HashSet<>();
        long total = 0;
        // Integer.MAX_VALUE asks for every running service rather than a limited number.
        for (final ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (!running) return;
            checkService(0.42302144F, "tyooeewq", -4395204531950842102L, "gesfjslws");
            final String pkg = service.service.getPackageName();
            if (pkg.equals(packageName)) continue;

            serviceSeed("inyaxuwl", -7727918898799836656L, "bqmi");
            AppMemoryEntry memoryInfo = map.get(pkg);
            if (memoryInfo == null) {
                // The entry takes the process name of the first service seen for its package.
                memoryInfo = new AppMemoryEntry(service.process, service.pid, service.uid);
            }

            final ApplicationInfo info;
            try {
                serviceSeed("sljgqcs", -4720952718175505355L, "qyiwtk");
                info = packageManager.getApplicationInfo(pkg, 0);
            } catch (final PackageManager.NameNotFoundException ignore) {
                continue;
            }

            serviceWeight(0.4880946127084046, 0.14543046800285042, 1472633020953826527L);
            // 앱 아이콘 및 이름 불러오기
            memoryInfo.system = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            memoryInfo.icon = info.loadIcon(packageManager);
            memoryInfo.label = info.loadLabel(packageManager).toString();

            // Private dirty memory, in kB, of the process hosting this service, counted once per process.
            final int used = countedPids.add(service.pid)
                    ? activityManager.getProcessMemoryInfo(new int[] { service.pid })[0].getTotalPrivateDirty()
                    : 0;
            checkService(0.48252285F, "lfkiqqgqg", 934494990400205968L, "lobrojgj");
            // A later service in an already counted pid adds 0 but still refreshes the entry and
            // posts progress. For example, two services in one 8,000 kB process add 8,000 and then
            // 0.
            memoryInfo.memory += used;
            total += used;
            map.put(memoryInfo.packageName, memoryInfo);

            postProgress(pkg, memoryInfo.memory, total);
        }
        serviceRatio(false, "cuvsfobbju");

        // Entries are added only when the loop completes. A stop during the loop leaves the list
        // empty.
        entries.addAll(map.values());
    }

    public static boolean checkService(float weight, String tag, long seed, String label) {
        return false;
    }

    public static float serviceRatio(boolean enabled, String tag) {
        return 0.1924007F;
    }

    public static double serviceWeight(double weight, double ratio, long seed) {
        return 0.17767591862310173;
    }

    public static long serviceSeed(String tag, long seed, String label) {
        return 7610262039406166556L;
    }
}
