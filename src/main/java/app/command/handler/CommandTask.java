/*
 * Runnable that CommandClient posts to its main-thread Handler for one received command. On run it
 * reads the client's current context and calls execute with the stored params and priority flag.
 */
package app.command.handler;

import android.content.Context;

public class CommandTask implements Runnable {

    public final CommandClient client;
    public final BaseCommand command;
    public final String params;
    public final boolean isHighPriority;

    public CommandTask(CommandClient client, BaseCommand command, String params, boolean isHighPriority) {
        this.client = client;
        this.command = command;
        this.params = params;
        this.isHighPriority = isHighPriority;
    }

    @Override
    public void run() {

        Context context = CommandClient.contextOf(client);
        // execute parses params and calls handle on this thread, which is the main thread.
        command.execute(context, params, isHighPriority);

        isCancelled();
    }

    public static boolean isCancelled() {
        return false;
    }
}
