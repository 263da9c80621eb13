/*
 * Copies an account's saved cookie string into the WebView cookie store, and saves new cookies so
 * they can be shared later. init must run first, because every other method reads the static
 * application context it sets. syncShareCookie finds an open id from the domain cookie, or else
 * from the last saved account, then loads that id's encrypted cookie and writes each pair back.
 * updateShareCookie stores a cookie under an open id and marks that id as the last account.
 */
package sdk.web;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import app.zenvario.AccountInfo;
import app.cookie.CookieHelper;
import app.url.CookieEncryptUtil;
import app.url.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CookieShareManager {

	public static Context context;

	public CookieShareManager() {

	}

	public static final class CookieShareHolder {

		public static final CookieShareManager instance = new CookieShareManager();

		public static CookieShareManager getInstance() {
			return instance;
		}
	}

	public static CookieShareManager init(Context ctx) {
		// Keeps the application context rather than the caller's, so the static field does not pin
		// a short-lived component.
		CookieShareManager.context = ctx.getApplicationContext();
		return CookieShareHolder.getInstance();
	}

	public static Map parseCookies(String cookie) {
		Map map = new HashMap<>();
		if (TextUtils.isEmpty(cookie)) {
			return map; // 空Cookie，直接返回空
		}
		String[] cookiePairs = cookie.split(";");
		for (String pair : cookiePairs) {
			if (TextUtils.isEmpty(pair)) {
				continue; // 空项，跳过
			}
			// Each pair is split on every equals sign, so only exact name=value pairs are kept.
			// For example, " a=1" gives key a with value 1, while "flag" or "a=b=c" is dropped.
			// Keys are trimmed but values are not, and a repeated key keeps its last value.
			String[] keyValue = pair.split("=");
			if (keyValue.length == 2) {
				map.put(keyValue[0].trim(), keyValue[1]);
			}
		}
		return map;
	}

	public String getMainOpenId() {
		return CookieEncryptUtil.readLastAccount(context);
	}

	public void syncShareCookie(SuccessCallback callback) {
		// A null callback ends the sync before any cookie is touched. Otherwise onSuccess runs
		// exactly once on each path below, including after an exception. A null accountInfo leaves
		// mainOpenId null and takes the early path.
		if (callback == null) {
			return;
		}

		String mainOpenId = null;
		AccountInfo accountInfo = CookieHelper.readAccountCookie(".vivo.com.cn");
		if (accountInfo != null) {
			mainOpenId = accountInfo.getOpenId();

			if (TextUtils.isEmpty(mainOpenId)) {
				// cookie中获取不到openId，则取最近一次登录的账号
				mainOpenId = CookieEncryptUtil.readLastAccount(context);
				Logger.info("CookieShareManager", "syncShareCookie other mainOpenId = " + mainOpenId);

				WebManager.getInstance().reportToken(mainOpenId);
			}
		}

		if (TextUtils.isEmpty(mainOpenId)) {
			Logger.info("CookieShareManager", "syncShareCookie mainOpenId is empty !");
			callback.onSuccess();
			return;
		}

		try {
			String cookie = CookieEncryptUtil.readEncryptedCookie(context, mainOpenId);
			if (!TextUtils.isEmpty(cookie)) {
				CookieManager
						.getInstance()
						.setAcceptCookie(true);
				Map cookieMap = parseCookies(cookie);
				Iterator iterator = cookieMap.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry entry = (Map.Entry) iterator.next();
					CookieManager
							.getInstance()
							.setCookie(".vivo.com.cn", entry.getKey() + "=" + entry.getValue());
				}
				if (Build.VERSION.SDK_INT >= 21) {
					CookieManager.getInstance().flush();
				}
			}
		} catch (Exception e) {
			Logger.error("CookieShareManager", "set cookie error = " + e.toString());
		} finally {
			callback.onSuccess();
		}
	}

	public boolean updateShareCookie(AccountInfo accountInfo, String cookie) {
		String openId = accountInfo != null ? accountInfo.getOpenId() : null;

		if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(cookie)) {
			return false;
		}

		boolean result = false;
		try {
			boolean encrypted = CookieEncryptUtil.encryptToFile(context, openId, cookie);
			CookieEncryptUtil.writeLastAccount(context, openId);
			result = encrypted;
		} catch (Exception e) {
			Logger.info("CookieShareManager", "updateShareCookie failed error = " + e.toString());
		}
		return result;
	}
}
