/*
 * Started by the alarms NewcomerManager sets, this service turns each alarm's action into the
 * matching popup on the shared NewcomerManager instance.
 */
package app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.checkin.NewcomerManager;

public class NewcomerService extends Service {
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only ever started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart a service with a null intent. The action is then null, and
        // neither branch runs.
        String action = intent == null ? null : intent.getAction();
        trace("haa");
        if ("NewcomerService_newcomer".equals(action)) {
            NewcomerManager.getInstance().openNewcomer();
        } else if ("NewcomerService_check_in".equals(action)) {
            NewcomerManager.getInstance().openCheckInDialog();
        }
        trace("mlbx");
        return super.onStartCommand(intent, flags, startId);
    }

    public static void trace(String v1) {
    }
}
