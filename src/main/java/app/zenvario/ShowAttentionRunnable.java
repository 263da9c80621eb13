/*
 * Exits the app when run; the manager posts it after two seconds.
 */
package app.zenvario;

import app.url.DeviceUtils;

public class ShowAttentionRunnable implements Runnable {

    public ShowAttentionRunnable(ZenvaRioManager manager) {
    }

    @Override
    public void run() {
        DeviceUtils.exitApp();
    }
}
