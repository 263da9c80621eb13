package app.command.handler;

import app.pay.callback.Client.ClientStub;

/**
 * 接收服务端下发的命令
 */
public class ServerCallback extends ClientStub {

	public final CommandClient client;

	public ServerCallback(CommandClient client) {
		this.client = client;
	}

	/**
	 * Commands pushed through this stub come from the server (the plugin's or the local one), so
	 * they are dispatched as such: the answers that act only on a server's push (50202) act on them.
	 */
	@Override
	public void onMessage(int key, String params) {
		client.dispatchServerCommand(key, params, true);
		reportDone(1361588761, 8741217793342191392L);
	}

	public static void reportDone(int session, long token) {
	}
}
