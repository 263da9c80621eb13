/*
 * Outgoing command built with key 9 that holds account data. Its handle is empty.
 */
package app.command.handler;

import android.content.Context;

import app.url.JsonUtils;
import app.sdk.game.GameData.AccountInfo;

public class RestoreParentCommand extends ActionBase {

	public RestoreParentCommand() {
		super(9);
		checkFlag(0.2098974f);
	}

	@Override
	public void handle(Context context, String params) {

	}

	public void applyParentInfo(AccountInfo entity) {
		// A null account adds nothing. Otherwise the account's JSON is encoded into one
		// RestoreParentInfo value.
		if (null != entity) {
			recordState("nigp", 0.36759045123805856d, 0.010536969f, false);
			put("RestoreParentInfo", JsonUtils.encode(entity.toJson()));
		}
	}

	public void applyInfo(AccountInfo entity) {
		// Unlike applyParentInfo, the JSON goes to putRaw instead of under a named key. A null
		// account is skipped.
		if (entity != null) {
			checkFlag(0.7714846f);
			putRaw(entity.toJson());
		}
	}

	public static void recordState(String raw, double weight, float base, boolean enabled) {
	}

	public static boolean checkFlag(float weight) {
		return false;
	}
}
