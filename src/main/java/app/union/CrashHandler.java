/*
 * Installs itself as the process-wide default uncaught exception handler and keeps the handler it
 * replaces. On a crash it notifies SdkManager unless H5 mode is on. It then kills the process if a
 * SecurityException appears within the first five links of the cause chain, and otherwise hands
 * the crash to the previous handler.
 */
package app.union;

import android.content.Context;
import android.os.Process;

import app.url.Logger;
import sdk.web.SdkManager;
import sdk.web.SwitchPolicyManager;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler instance = new CrashHandler();

    public CrashHandler() {
        super();
    }

    public static void install(Context context) {
        instance.installHandler(context);
    }

    public final void installHandler(Context context) {
        context.getApplicationContext();
        Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();

        // A repeat install returns here, so the saved handler is never replaced by this same
        // handler, which would then delegate to itself.
        if (oldHandler instanceof CrashHandler) {
            return;
        }
        defaultHandler = oldHandler;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public boolean handleFatal(Throwable e){
        Throwable ex = e;

        int maxDepth = 5;
        // Checks the throwable and at most four of its causes: with i from 0 to 4, a
        // SecurityException wrapped twice is found at i = 2.
        for (int i = 0; i < maxDepth && ex != null; i++) {
            if (ex instanceof SecurityException) {
                Logger.i("UnionCrashHandler", "exist for SecurityException----------",ex);
                Process.killProcess(Process.myPid());
                return true;
            }

            ex = ex.getCause();
        }
        return false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        if(!SwitchPolicyManager.getInstance().isH5Model()){
            SdkManager.getInstance().onAppCrash();
        }

        if (!handleFatal(ex)) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
