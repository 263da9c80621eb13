package app.sdk.core.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.RemoteException;

import app.command.handler.ActionBase;
import app.pay.callback.Client;
import app.pay.callback.ExecuteService;
import app.url.Logger;

/**
 * The bound plugin service. bind asks the plugin package for its command service; while it is not
 * bound, getConnection hands out the local connection instead, so commands still have a server.
 */
public class ServiceBinder extends ServiceConnection {
    public final Context context;
    public final StateListener listener;
    public final ServiceConnection local = new ServiceConnection();
    public ExecuteService service;
    public Client client;
    /**
     * 0 sends commands as events, 1 or more lets the plugin pick (set per request by the tasks).
     */
    public int mode = 1;
    public boolean bound;

    public final android.content.ServiceConnection binding = new android.content.ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ExecuteService.ExecuteServiceStub.asInterface(binder);
            if (client != null) {
                try {
                    service.registerListener(client.asBinder(), context.getPackageName());
                } catch (RemoteException e) {
                    Logger.error("ServiceBinder", "registerListener exception: ", e);
                }
            }
            notifyState(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            notifyState(1);
        }
    };

    public ServiceBinder(Context context, Client client, StateListener listener) {
        this.context = context.getApplicationContext();
        this.client = client;
        this.listener = listener;
    }

    /**
     * Binds the plugin's command service. A device without the plugin gets state 2 at once.
     */
    public boolean bind() {
        if (getVersionCode() == 0) {
            bound = false;
            notifyState(2);
            return false;
        }
        Intent intent = new Intent(ACTION);
        intent.setPackage(PLUGIN_PACKAGE);
        try {
            bound = context.bindService(intent, binding, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            Logger.error("ServiceBinder", "bindService exception: ", e);
            bound = false;
        }
        if (!bound) {
            notifyState(2);
        }
        return bound;
    }

    public void reinit() {
        if (bound) {
            context.unbindService(binding);
            bound = false;
            service = null;
        }
        bind();
    }

    public final void notifyState(int state) {
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public ExecuteService getService() {
        return service;
    }

    /**
     * This binder while the plugin service is bound, the local connection otherwise.
     */
    public ServiceConnection getConnection() {
        return service != null ? this : local;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Version code of the installed plugin, 0 when it is not installed.
     */
    public int getVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(PLUGIN_PACKAGE, 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Plugins before protocol version 5 take the compat commands.
     */
    public boolean isCompatible() {
        return getVersionCode() > 0 && getVersionCode() < getVersion();
    }

    @Override
    public int getVersion() {
        return 5;
    }

    /**
     * A command that found no service is dropped and logged; the caller's own timeout answers it.
     */
    public void rejectCommand(ActionBase command) {
        Logger.warn("ServiceBinder", "command rejected, no service: " + command.getClass().getSimpleName());
    }

    public void onConfigChanged(Configuration configuration) {
        Logger.debug("ServiceBinder", "configuration changed, orientation = " + configuration.orientation);
    }
}
