/*
 * Starts a payment for the manager. When isPending reports false, it only records the request,
 * callback and pay type with state 2 and launches the activity. When isPending reports true, it
 * sets state -1, runs the login and start checks, and registers the callback. It then sends a jump
 * command and reports the payment.
 */
package sdk.web;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import app.command.handler.CommandClient;
import app.command.handler.JumpAction;
import app.report.Reporter;
import app.sdk.core.service.ServiceBinder;
import app.sdk.core.service.ServiceConnection;
import app.union.UrlConfig;
import app.url.DeviceUtils;
import sdk.channel.vivo.AccountRequest;
import sdk.channel.vivo.AuthParams;

import java.util.Map;

public class PayTask implements Runnable {

	public final SdkManager manager;

	public final AccountRequest payInfo;
	public final Activity activity;
	public final AuthParams callback;
	public final int payType;

	public PayTask(SdkManager that, AccountRequest info, Activity act, AuthParams cb, int type) {
		this.manager = that;
		this.payInfo = info;
		this.activity = act;
		this.callback = cb;
		this.payType = type;
	}

	public void run() {
		if (!SdkManager.isPending(manager)) {

			SdkManager.setState(manager, 2);
			SdkManager.setActivity(manager, activity);
			SdkManager.storeRequest(manager, payInfo);
			SdkManager.setCallback(manager, callback);
			SdkManager.setPayType(manager, payType);
			SdkManager.launchActivity(manager, activity);
			return;
		}

		SdkManager.setState(manager, -1);

		if (SdkManager.isDebugEnabled(manager)) {
			Toast.makeText(SdkManager.getContext(manager), UrlConfig.decodeUrl("vivosdk+debug%e5%bc%80%e5%85%b3%e5%b7%b2%e6%89%93%e5%bc%80%ef%bc%8c%e8%af%b7%e5%9c%a8release%e7%89%88%e6%9c%ac%e5%85%b3%e9%97%ad%ef%bc%88initSdk%e6%96%b9%e6%b3%95%e4%b8%ad%e7%9a%84debug%e5%8f%82%e6%95%b0%e8%ae%be%e7%bd%ae%e4%b8%bafalse%ef%bc%89"), Toast.LENGTH_LONG).show();
		}

		// Captured before the login check and passed to startPay as its token flag.
		boolean hasToken = !TextUtils.isEmpty(payInfo.getToken());

		// A false result from either handler check ends the task before any callback is registered
		// or command is sent.
		if (payInfo.needsLogin()) {
			if (!SdkManager.getPayHandler(manager).checkLogin(activity)) {
				return;
			}
		}

		Map paramMap;
		if (!SdkManager.getPayHandler(manager).startPay(activity, payInfo, callback, payType, SdkManager.getTimeout(manager), hasToken)) {

			return;
		}

		SdkManager.onPayStart(manager);

		// Keys the callback by order id, so a later order with the same id replaces the earlier
		// entry.
		SdkManager.getPendingPayMap(manager).put(payInfo.getOrderId(), callback);

		JumpAction action = null;
		// There are three routes. A token or role id gives code 40 with params built by the
		// manager. Otherwise, plugin version 1500 or higher gives code 39 with the request's own
		// params. A lower version, such as 1499, gives code 27 after prepareParams, with the
		// binder set to mode 0. Each route adds frontPayType as text, so pay type 3 becomes "3".
		if (!TextUtils.isEmpty(payInfo.getToken()) || !TextUtils.isEmpty(payInfo.getRoleId())) {

			ServiceConnection conn = SdkManager.getServiceBinder(manager).getConnection();
			paramMap = SdkManager.buildPayParams(manager, payInfo);
			paramMap.put("frontPayType", String.valueOf(payType));

			// Codes 40 and 27 are only built when the connection is a ServiceBinder; otherwise
			// action stays null.
			if (conn instanceof ServiceBinder) {
				action = new JumpAction(activity, 40, paramMap);
			}

		} else {

			int pkgVersion = DeviceUtils.getPackageVersion(SdkManager.getContext(manager), "com.vivo.sdkplugin");
			if (pkgVersion >= 1500) {
				paramMap = payInfo.getParams();
				paramMap.put("frontPayType", String.valueOf(payType));
				action = new JumpAction(activity, 39, paramMap);

			} else {

				payInfo.prepareParams();
				paramMap = payInfo.getParams();

				paramMap.put("frontPayType", String.valueOf(payType));

				ServiceConnection conn2 = SdkManager.getServiceBinder(manager).getConnection();
				if (conn2 instanceof ServiceBinder) {
					ServiceBinder binder = (ServiceBinder) conn2;
					binder.setMode(0);
					action = new JumpAction(activity, 27, paramMap);
				}
			}
		}

		SdkManager.recordPayInfo(manager, payInfo);
		CommandClient.getInstance().sendCommandObject(activity.getPackageName(), action);
		Reporter.sendReport(activity, payInfo);
	}
}
