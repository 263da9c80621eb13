/*
 * Command built with key 11 with no stored values and an empty handle.
 */
package app.command.handler;

import android.content.Context;

public class SilentCommand extends ActionBase {

	public SilentCommand() {
		super(11);
	}

	@Override
	public void handle(Context context, String params) {

	}
}
