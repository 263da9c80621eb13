/*
 * Command with id 50203 that turns the parameters of an order reply into an AccountRequest payment
 * description and passes it to SdkManager.sendPayInfo. handle builds the info and sends it
 * whatever the outcome. buildPayInfo reads resultCode first and returns null unless it equals "0",
 * so a failed reply sends null. Fields are copied one to one from parameters with the same names,
 * except subPkgName, which is fixed.
 */
package game.pay.callback;

import android.content.Context;
import android.text.TextUtils;

import app.command.handler.BaseCommand;
import app.url.Logger;
import sdk.channel.vivo.AccountRequest;
import sdk.web.SdkManager;

/**
 * Parser Pay Info
 */

public class PayOrderCallback extends BaseCommand {
	public PayOrderCallback() {
		super(50203);
		warmUp(-8026929708817602920L, false, 2123346935);
	}

	@Override
	public void handle(Context context, boolean isFirst) {

		AccountRequest info =  buildPayInfo();
		SdkManager.instance().sendPayInfo(info);

		setPending(false);
	}

	public final AccountRequest buildPayInfo() {
		String errorCode = getParam("resultCode");

		isReady();
		Logger.debug("authentic.UnionRemotePayGameOrderInfoCallback", "createVivoPayInfo retCode = " + errorCode);

		// TextUtils.equals handles null, so a missing resultCode also returns null; for example,
		// both "1" and an absent code stop here.
		if (!TextUtils.equals(errorCode, "0")) {
			return null;
		}

		setPending(false);

		AccountRequest.Builder builder = new AccountRequest.Builder();

		builder.setAppId(getParam("appId"));
		builder.setCpOrderNumber(getParam("cpOrderNumber"));
		builder.setProductName(getParam("productName"));

		constantLong();

		builder.setProductDesc(getParam("productDesc"));
		builder.setOrderAmount(getParam("orderAmount"));

		String signature = getParam("vivoSignature");

		builder.setVivoSignature(signature);
		builder.setExtuid(getParam("extuid"));

		constantLong();

		String url = getParam("notifyUrl");

		builder.setNotifyUrl(url);
		builder.setExpireTime(getParam("expireTime"));
		// subPkgName is a constant package name and is not read from the reply.
		builder.addParam("subPkgName", "com.vivo.game");
		builder.addParam("payOperationType", getParam("payOperationType"));

		constantText(-6736019405981669572L, "futvtxcg");

		String extInfo = getParam("extInfo");

		builder.setExtInfo(extInfo);

		AccountRequest info = builder.build();
		return info;
	}

	public static void setPending(boolean isPending) {
	}

	public static long constantLong() {
		return 6202618274577002239L;
	}

	public static String constantText(long paramLong, String paramCommon) {
		return "wwwttaf";
	}

	public static boolean isReady() {
		return true;
	}

	public static void warmUp(long paramLong, boolean paramBoolean, int paramInt) {
	}
}
