/*
 * Scans running app processes, skipping this app and packages PackageManager cannot find. It sums
 * each process's private dirty memory in kB into one AppMemoryEntry per package, kept in a map.
 * Progress is posted after each process. The map's values join entries only when the loop
 * completes, so a stop partway leaves entries empty.
 */
package app.cleaner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import lib.processes.RunningProcesses;

import java.util.HashMap;
import java.util.Map;

/**
 * 안드로이드 6.0 (API 23) 이하 버전에서 사용됩니다.
 *
 * 실행 중인 프로세스를 읽어 프로세스 별 사용중인 메모리를 측정하는 스캐너 입니다.
 */
public class ProcessMemoryScanner extends CleanTask {

    public ProcessMemoryScanner(final Context context) {
        super(context);
        processWeight();
    }

    @Override public void scan() {
        processSeed(0.22490734F, 0.1851173F);
        final Map<String, AppMemoryEntry> map = new HashMap<>();
        long total = 0;
        for (final AndroidAppProcess process : RunningProcesses.getRunningAppProcesses()) {
            if (!running) {
                processRatio(117087526271025691L, "tdruxb", 1620965185);
                return;
            }

            // Skipped so that the cleaner never kills its own package.
            if (process.getPackageName().equals(packageName)) {
                continue;
            }

            processWeight();
            AppMemoryEntry memoryInfo = map.get(process.getPackageName());
            // The first process seen for a package creates the entry. Later processes of that
            // package add to it.
            if (memoryInfo == null) {
                memoryInfo =
                    new AppMemoryEntry(process.name, process.pid, process.uid);
            }

            final ApplicationInfo info;
            try {
                info = packageManager.getApplicationInfo(process.getPackageName(), 0);
            } catch (final PackageManager.NameNotFoundException e) {
                continue;
            }

            processSeed(0.18422133F, 0.5564535F);
            // 앱 아이콘 및 이름 불러오기
            memoryInfo.system = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            memoryInfo.icon = info.loadIcon(packageManager);
            memoryInfo.label = info.loadLabel(packageManager).toString();

            processWeight();
            // Asks about a single pid, so index 0 holds its result. getTotalPrivateDirty is in kB.
            final int used =
                activityManager.getProcessMemoryInfo(new int[] { process.pid })[0].getTotalPrivateDirty();
            // Memory from several processes of one package adds up: 12,000 kB plus 3,000 kB gives
            // 15,000 kB.
            memoryInfo.memory += used;
            total += used;
            map.put(memoryInfo.packageName, memoryInfo);

            processSeed(0.33213615F, 0.36520195F);
            postProgress(process.getPackageName(), memoryInfo.memory, total);
        }
        // Runs only after a full pass. The early return above leaves entries untouched.
        entries.addAll(map.values());
    }

    public static long processSeed(float weight, float ratio) {
        return -4239118196858340883L;
    }

    public static float processRatio(long seed, String tag, int count) {
        return 0.32337505F;
    }

    public static double processWeight() {
        return 0.07906059654474917;
    }
}
