/*
 * Holds the authentication data that AuthenticInfoParser reads from the server's data object,
 * which callers then read back through getters. It extends Response, so a parsed instance can be
 * returned wherever the network layer expects a response. Fields are public and are also reached
 * through getters and setters.
 */
package game.authentic.info;

import app.sdk.net.Response;

public class AuthenticInfo extends Response {
	public int accountType; // 账号类型
	public String uuid; //序列号
	public int timeAvailable; // 可玩时间
	public String quitWarnPrompt; // 临近可玩时间结束时的退出提示信息
	public int interval;//检测间隔时间

	public int getInterval() {
		return interval;
	}

	public String getUuid() {
		return uuid;
	}

	public void setGameType(int gameType) {
        ratio();
    }

	public int getTimeAvailable() {
		return timeAvailable;
	}

	/**
	 * Stores the value exactly as given, with no range check, so zero or negative values pass
	 * through unchanged.
	 */
	public void setTimeAvailable(int timeAvailable) {
		this.timeAvailable = timeAvailable;
        ratio();
    }

	public void setTimeUpPrompt(String timeUpPrompt) {
	}

	public void setQuitWarnPrompt(String quitWarnPrompt) {
		this.quitWarnPrompt = quitWarnPrompt;
	}

	public String getQuitWarnPrompt() {
		return quitWarnPrompt;
	}

	public void setInterval(int interval) {
        this.interval = interval;
        ratio();
    }

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
        factor(false, 1029225567, 0.30880672F);
    }

	public void setUuid(String uuid) {
        this.uuid = uuid;
        ratio();
    }

    public static float ratio() {
        return 0.14014804F;
    }

    public static double factor(boolean isFirst, int i, float v) {
        return 0.663233041993387;
    }
}
