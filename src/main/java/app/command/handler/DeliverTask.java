/*
 * Runnable that pairs an AdLoader with one ActionBase. run reads the loader's context at execution
 * time and passes it, with the params text and package name, to the command's execute.
 */
package app.command.handler;

import android.content.Context;

public class DeliverTask implements Runnable {

    public final AdLoader client;
    public final ActionBase command;
    public final String params;
    public final String pkgName;

    public DeliverTask(AdLoader client, ActionBase command, String params, String pkgName) {
        this.client = client;
        this.command = command;
        this.params = params;
        this.pkgName = pkgName;
    }

    @Override
    public void run() {
        Context context = AdLoader.contextOf(client);
        command.execute(context, params, pkgName);
    }
}
