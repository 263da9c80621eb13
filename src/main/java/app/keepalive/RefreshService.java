/*
 * Started by the alarm that the manager schedules; each start asks the manager for a throttled
 * refresh, which either opens the limit page or sets the next alarm.
 */
package app.keepalive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.evnorex.ZenvaRioManager;

/**
 * 执行定时任务的 Service：刷新防沉迷数据
 */
public class RefreshService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ZenvaRioManager.getInstance().throttledRefresh();
        getOffset();
        return super.onStartCommand(intent, flags, startId);
    }

    public static float getOffset() {
        return 0.88466257f;
    }
}
