package lib.processes;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.List;

/**
 * 실행 중인 앱 프로세스 목록을 읽는 래퍼 입니다. (AndroidProcesses 라이브러리 사용)
 */
public final class RunningProcesses {

    private RunningProcesses() {
    }

    /**
     * /proc 에서 읽은 앱 프로세스 목록을 반환합니다. 읽을 수 없으면 빈 목록을 반환합니다.
     */
    public static List<AndroidAppProcess> getRunningAppProcesses() {
        try {
            List<AndroidAppProcess> processes = AndroidProcesses.getRunningAppProcesses();
            return processes != null ? processes : new ArrayList<AndroidAppProcess>();
        } catch (RuntimeException e) {
            // /proc can't be listed (e.g. on a host without it): no process is reported.
            return new ArrayList<>();
        }
    }
}
