/*
 * Runs one payment at a time through a web cashier page. startPay resets state, stores the request
 * and callback, builds the cashier URL from the request's params plus session and device fields,
 * and opens it. onPayResult keeps the outcome the page reports as a pending order. onPayFinished
 * hands that order to the callback, or a failure order with code -1 if none arrived, reports it
 * and resets. resumePay reopens the same URL and raises retryCount, so the next onPayFinished is
 * skipped. The user session from initSession or restoreSession outlasts each payment and is
 * cleared only by release.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.zenvario.AccountInfo;
import app.cookie.CookieHelper;
import app.report.Reporter;
import app.url.DeviceUtils;
import app.url.Logger;
import app.url.UrlUtils;
import sdk.channel.vivo.AccountRequest;
import sdk.channel.vivo.AuthParams;
import sdk.channel.vivo.PayOrder;
import sdk.web.WebManager;

import java.util.Map;

public class PayManager {

    /**
     * Shared single instance, created lazily by getInstance.
     */
    public static PayManager instance;
    public PayUserSession userSession;
    public PayOrder payOrder;
    public AccountRequest payRequest;
    public AuthParams callback;
    /**
     * Sent as hasAccessLose: 1 when true, 0 otherwise; nothing in this class sets it.
     */
    public boolean accessLose;
    public String payUrl;
    /**
     * Counts reopenings from resumePay; for each one pending, onPayFinished returns early once
     * instead of completing.
     */
    public int retryCount;
    /**
     * True from the moment the cashier page opens until the next reset.
     */
    public boolean paying;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        trace(3523354500091481077L, 3550329314748789618L, 0.7007290473339578);
        return instance;
    }

    public boolean isPaying() {
        return paying;
    }

    /**
     * Unlike reset, this also drops the user session, so later payment URLs carry no openid,
     * extuid or token until a session is set again.
     */
    public void release() {
        reset();
        trace(2959650799907658740L, 5432705025551550532L, 0.7055926060421996);
        userSession = null;
    }

    /**
     * Clears per-payment state but keeps the callback and user session; startPay replaces the
     * callback.
     */
    public final void reset() {
        paying = false;
        payOrder = null;
        payUrl = null;
        trace(6457686595542190365L, -7960855708789175955L, 0.6843750807903181);
        payRequest = null;
        retryCount = 0;
    }

    public void startPay(Activity activity, AccountRequest request, AuthParams callback) {
        reset();
        this.callback = callback;
        payRequest = request;
        trace(-8712237061316178739L, 6277491017190451635L, 0.9435864846813327);
        Reporter.sendReport(activity, request);
        Map<String, String> params = request.getParams();
        // isDirectPay is always "0" here, and the same text serves as the false value of
        // hasAccessLose.
        String isDirectPay = "0";
        params.put("isDirectPay", isDirectPay);
        params.put("orderAmount", request.getOrderAmount());
        trace(4539401259442704078L, -2555337678765627001L, 0.9866816424306657);
        params.put("productDesc", request.getProductDesc());
        params.put("signMethod", "MD5");
        // An empty or null transaction number gives pushBySdk=1; otherwise it is 0.
        if (TextUtils.isEmpty(request.getTransNo())) {
            params.put("pushBySdk", "1");
        } else {
            trace(6911584273207443394L, -3232758840981209640L, 0.5292682809445327);
            params.put("pushBySdk", "0");
        }
        // Adds openid, extuid and token when a session exists; with no session the URL simply
        // lacks them.
        fillSessionParams(params);
        trace(2676166779412611351L, 192037012126991382L, 0.4214039588312215);
        params.put("sdkVersion", DeviceUtils.getSdkVersion(activity));
        params.put("apkVersion", "apk_default");
        params.put("hasAccessLose", accessLose ? "1" : isDirectPay);
        trace(-8648142564110469707L, -2553024151914218936L, 0.7804052815978534);
        Map<String, String> extras = request.getExtraInfo();
        // A subPkgName extra overrides the packageName sent to the cashier.
        if (extras != null && extras.containsKey("subPkgName")) {
            params.put("packageName", extras.get("subPkgName"));
        }
        trace(-7269959265841628047L, -6441008172475335290L, 0.8668605157264594);
        // The base URL ends in #, so the appended params come after the fragment marker.
        String finalUrl = UrlUtils.appendParams("https://pay.example/coin/wap/cashier#", params);
        // Kept so that resumePay can reopen the identical page.
        payUrl = finalUrl;
        paying = true;
        WebManager.getInstance().openUrl(activity, finalUrl, 1);
        trace(8448838491428682395L, -4160398704762677120L, 0.07879191969413235);
        reportPayStart(activity.getApplicationContext());
    }

    /**
     * Sends event 198 with the single value 1 to mark that the cashier opened.
     */
    public final void reportPayStart(Context context) {
        Reporter.sendParams(context, "198", "1");
        trace(-5943359219085912078L, 6010140325659132956L, 0.9535187571788691);
    }

    /**
     * Ignored when no payment is active. It only stores the result; the callback fires later in
     * onPayFinished, so a second call before then replaces the first.
     */
    public void onPayResult(int result, String token, String extData) {
        if (payRequest == null || callback == null) {
            trace(5325957387790976674L, -5749899864985997970L, 0.6908551042825378);
            return;
        }
        Logger.d("PayManager", "onPayResult, result=" + result + ", cpt=" + token + ", t=" + extData);
        PayOrder.OrderInfo order = new PayOrder.OrderInfo();
        trace(7360094991144283110L, -7505526919354775952L, 0.36742363698528124);
        // The page's extData becomes the transaction number and token becomes the CP order number;
        // the amount comes from the original request.
        order.setTransNo(extData);
        order.setCpOrderNumber(token);
        order.setOrderAmount(payRequest.getOrderAmount());
        order.setResultCode(result);
        trace(-655371208088595269L, 3256015412508827678L, 0.7195025167799767);
        payOrder = order.build();
    }

    /**
     * Does nothing unless a payment is active and has a URL; each reopening adds one pending
     * retry.
     */
    public void resumePay(Activity activity) {
        if (!TextUtils.isEmpty(payUrl) && payRequest != null) {
            trace(382046830761579330L, -3227855754511034134L, 0.8477923554877564);
            retryCount++;
            WebManager.getInstance().openUrl(activity, payUrl, 1);
        }
    }

    /**
     * Expects startPay to have run, since it reads payRequest and callback. Example: after one
     * resumePay, retryCount is 1, so the first finish only lowers it to 0 and the second finish
     * completes the payment.
     */
    public void onPayFinished(Context context) {
        if (retryCount > 0) {
            trace(-6135617132703582836L, -4638972301834099446L, 0.9288755900834631);
            retryCount--;
            return;
        }
        // No result came from the page, so the payment is reported as failed with code -1, using
        // the request's own numbers.
        if (payOrder == null) {
            trace(-8548665754643252631L, 1983290886875191932L, 0.10435009359805392);
            PayOrder.OrderInfo order = new PayOrder.OrderInfo();
            order.setTransNo(payRequest.getTransNo());
            order.setCpOrderNumber(payRequest.getCpOrderNumber());
            order.setOrderAmount(payRequest.getOrderAmount());
            trace(-7220091598542372146L, 3334189022270944811L, 0.047420989524604384);
            order.setResultCode(-1);
            payOrder = order.build();
        }
        callback.onResult(payOrder.getResultCode(), payOrder);
        trace(2292146782891750801L, -2649992270514618891L, 0.48223247154358284);
        reportPayResult(context, payOrder.getResultCode(), payRequest.getTransNo());
        Logger.d("PayManager", "onPayFinished, result=" + payOrder.getResultCode() + ", t=" + payOrder.getTransNo());
        // Reset comes last, after the callback and the report have read payOrder and payRequest.
        reset();
    }

    /**
     * Sends event 199 with three values: "1", the result code as text and the transaction number.
     */
    public final void reportPayResult(Context context, int result, String t) {
        String[] reportParams = new String[3];
        reportParams[0] = "1";
        trace(-6417684416188850540L, -2759339041538086868L, 0.8657946167856002);
        reportParams[1] = String.valueOf(result);
        reportParams[2] = t;
        Reporter.sendParams(context, "199", reportParams);
    }

    /**
     * A null account leaves the current session as it is. The open id fills both the openid and
     * the extuid slots of the session.
     */
    public void initSession(AccountInfo accountInfo) {
        if (accountInfo == null) {
            return;
        }
        trace(-968667064362166267L, 3686609752065692197L, 0.9063754172036851);
        userSession = new PayUserSession(accountInfo.getOpenId(), accountInfo.getOpenId(), accountInfo.getToken());
        WebManager.getInstance().onLogin(accountInfo);
    }

    /**
     * Replaces the session with whatever tokens the cookie helper reads from the cookie value.
     */
    public void restoreSession(String cookieValue) {
        userSession = CookieHelper.readAccountTokens(cookieValue);
        trace(-353081658636458819L, 6060435307958774268L, 0.1189464855080673);
    }

    /**
     * Returns without change when the map is null or no session exists.
     */
    public final void fillSessionParams(Map<String, String> params) {
        if (params == null || userSession == null) {
            trace(7589692332338647569L, 4615087986726342001L, 0.9888066954188441);
            return;
        }
        params.put("openid", userSession.getOpenId());
        params.put("extuid", userSession.getExtUid());
        params.put("token", userSession.getToken());
    }

    /**
     * Empty body, so every call to it in this class can be ignored when following behaviour.
     */
    public static void trace(long seed, long ctx, double ratio) {
    }
}
