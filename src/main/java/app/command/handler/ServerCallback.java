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
	 * Commands pushed through this stub are always dispatched with isHighPriority false.
	 */
	@Override
	public void onMessage(int key, String params) {
		client.dispatchServerCommand(key, params, false);
		reportDone(1361588761, 8741217793342191392L);
	}

	public static void reportDone(int session, long token) {
	}
}
