/*
 * Limits play time for a game session through one process-wide instance. init stores the context
 * and openId and sends an online request. Each reply, and each later status-poll reply, is posted
 * to the main-thread handler as a DealDataRunnable, which saves the profile, restarts a
 * RealNameCountTimer for the allowed minutes and schedules the next poll. When no time is left or
 * the timer finishes, showZenvaRioAttention opens a jump page, or exits after a delay when no
 * activity is active. Failed requests only schedule another poll.
 */
package app.zenvario;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import game.authentic.info.AuthenticInfo;
import game.authentic.parser.AuthenticInfoParser;
import app.union.UrlConfig;
import app.config.ConfigStore;
import app.sdk.net.HttpClient;
import app.sdk.net.Response;
import app.report.Reporter;
import app.sdk.util.Base64Codec;
import app.url.DeviceUtils;
import app.url.Logger;
import app.url.UrlUtils;
import sdk.web.WebManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 防沉迷SDK入口类
 */
public class ZenvaRioManager {


    /**
     * Delay between status polls, in minutes; it stays 10 until a response gives a positive
     * interval.
     */
    public long pollMinutes;

    public Context context;

    public AuthenticInfo userProfile;

    public String openId;

    public Handler handler;

    public Runnable pollRunnable;

    public RealNameCountTimer countTimer;

    public boolean attentionShown;

    /**
     * Holder idiom: the instance, with its main-looper handler, is created on the first
     * getInstance call, and class initialization makes that thread-safe.
     */
    public static class SingletonHolder {
        public static final ZenvaRioManager INSTANCE = new ZenvaRioManager();
    }

    public boolean realNameRequired;

    public ZenvaRioManager() {
        userProfile = new AuthenticInfo();
        pollMinutes = 10;
        attentionShown = false;
        realNameRequired = true;
        // Bound to the main looper, so polls, data handling and the delayed exit all run on the UI
        // thread whatever thread posts them.
        handler = new Handler(Looper.getMainLooper());
    }

    public static ZenvaRioManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static void requestStatusOf(ZenvaRioManager manager) {
        manager.requestStatus();
    }

    public static RealNameCountTimer getCountTimer(ZenvaRioManager manager) {
        return manager.countTimer;
    }

    public static Context getContext(ZenvaRioManager manager) {
        return manager.context;
    }

    public static long setPollMinutes(ZenvaRioManager manager, long pollMinutes) {
        manager.pollMinutes = pollMinutes;
        return pollMinutes;
    }

    public static RealNameCountTimer setCountTimer(ZenvaRioManager manager, RealNameCountTimer countTimer) {
        manager.countTimer = countTimer;
        return countTimer;
    }

    public static AuthenticInfo setUserProfileOf(ZenvaRioManager manager, AuthenticInfo userProfile) {
        manager.userProfile = userProfile;
        return userProfile;
    }

    public static void schedulePollOf(ZenvaRioManager manager) {
        manager.schedulePoll();
    }

    public static void handleDataOf(ZenvaRioManager manager, Response response) {
        manager.handleData(response);
    }

    public static void showToastOf(ZenvaRioManager manager, String toastStr) {
        manager.showToast(toastStr);
    }


    /**
     * 接口上报解析
     * @param openId 游戏内部唯一标记id
     */
    @SuppressLint("LongLOGTag")
    public void init(Context context, String openId, boolean isRealNameRequired) {
        Logger.log("ymtg7","echoInterface: ");
        this.context = context;
        this.openId = openId;
        this.realNameRequired = isRealNameRequired;
        // context and openId must be set first because fillCommonParams reads both.
        requestOnline();
    }

    /**
     * 请求联网数据回上报
     */
    public void requestOnline() {
        Logger.log("ymtg7","online request");
        HashMap<String,String> datasMap = new HashMap<>();
        fillCommonParams(datasMap);
        HttpClient.request(UrlConfig.gameLoginUrl, datasMap,  new OnlineCheckCallback(this), new AuthenticInfoParser());
    }

    public final void schedulePoll() {
        try {
            // Removing the previous runnable keeps at most one poll pending when responses and
            // failures both reschedule.
            handler.removeCallbacks(pollRunnable);
        } catch (Exception e) {
            Logger.log("ymtg7","poolGetTime error：" + e);
        }
        //定时触发状态请求
        pollRunnable = new PollRunnable(this);
        // For example, the default 10 minutes gives a delay of 600000 ms.
        handler.postDelayed(pollRunnable, 60*1000 * pollMinutes);
    }

    public final void  requestStatus(){
        HashMap<String, String> tempdatas = new HashMap<>();
        fillCommonParams(tempdatas);
        // Until an accepted response supplies a non-empty uuid, the request carries only the
        // common parameters.
        if (userProfile != null && !TextUtils.isEmpty(userProfile.getUuid())) {
            tempdatas.put("uuid", userProfile.getUuid());
            tempdatas.put("accountType", String.valueOf(userProfile.getAccountType()));
        }
        HttpClient.request(UrlConfig.gameEchoUrl, tempdatas, new RequestStatusCallback(this), new AuthenticInfoParser());
    }
    /**
     * 接口数据解析
     */
    public final void handleData(final Response response) {
        Logger.log("ymtg7","dealData: ");
        // Posting moves processing onto the main thread, whatever thread the network callback
        // uses.
        handler.post(new DealDataRunnable(this,response));
    }

    /**
     * An inner, non-static class, so its callbacks reach this manager: finishing starts the
     * attention flow, and ticks raise a single warning at ten minutes.
     */
    public class RealNameCountTimer extends
            CountDownTimer2 {

        public boolean is10MinLeft = false;

        public RealNameCountTimer(long mills, long countDownInterval) {
            super(mills, countDownInterval);

        }

        @SuppressLint("LongLOGTag")
        @Override
        public void onFinish() {
            Logger.log("RealNameCountTimer", "RealNameCountTimer onFinish: ");

            showZenvaRioAttention();
        }

        @SuppressLint("LongLOGTag")
        @Override
        public void onTick(long time) {
            Logger.log("RealNameCountTimer", "RealNameCountTimer: onTick : " + time);
            //剩余分钟数向上取整为10时只提示一次
            if ((int)((time + 60000 - 1)/ 60000) == 10 && !is10MinLeft) {
                is10MinLeft = true;
                ConfigStore store = new ConfigStore(getContext(ZenvaRioManager.this));
                String toastStr = store.get("zenvaRioAttention", "距离游戏下线还有10分钟");
                showToastOf(ZenvaRioManager.this, toastStr);
            }
        }
    }

    @SuppressLint("LongLOGTag")
    public void showZenvaRioAttention() {
        Logger.log("ymtg7", "showZenvaRioAttention: isForeGround " + WebManager.getInstance().hasActiveActivity());
        if (attentionShown) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("key", "00083|114");

        //不在前台时上报后延迟退出
        if (!WebManager.getInstance().hasActiveActivity()) {
            params.put("status", "3");
            Reporter.addAppInfo(params,context);

            handler.postDelayed(new ShowAttentionRunnable(this), 2000);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Map<String, String> jsonMap = new HashMap<>();
            // needpay holds only when real-name checking is off and Base64Codec.isEnabled passes
            // for this context. Each branch records its own status value and jump type.
            boolean needpay = !realNameRequired && Base64Codec.isEnabled(context);
            if (needpay) {
                params.put("status", "2");

                jsonMap.put("webUrl", "https://joint.vivo.com.cn/game-subaccount-login");
                jsonMap.put("forceKillGame","true");
                jsonMap.put("j_type", String.valueOf(1001));
            } else {
                params.put("status", "1");

                jsonMap.put("j_type", String.valueOf(1004));
                if (userProfile != null) {
                    jsonMap.put("prompt", userProfile.getQuitWarnPrompt());
                }
                jsonMap.put("clientPkg", context.getPackageName());
            }
            Reporter.addAppInfo(params,context);
            jsonMap.put("clientPkg", context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setPackage limits the intent to this app's own activities. If none of them handles
            // the URI, startActivity throws and the catch below logs it.
            String finalUrl = UrlUtils.appendParams("vivounion://union.vivo.com/openjump", jsonMap);
            intent.setData(Uri.parse(finalUrl));
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
            // Set only after a successful launch, so a failed launch can be tried again on the
            // next call.
            attentionShown = true;
        } catch (Exception e) {
            Logger.error("ymtg7", "showZenvaRioAttention: " + e);
        }
    }

    public final void showToast(final String toastStr) {
        if (!WebManager.getInstance().hasActiveActivity()) {
            return;
        }
        Toast.makeText(context, toastStr,Toast.LENGTH_SHORT).show();
    }

    /**
     * Shared by both requests: openid, package name, a fixed requestFrom and device ids. isThird
     * is added only when the DeviceUtils device check returns false.
     */
    public final void fillCommonParams(HashMap<String, String> datasMap) {
        datasMap.put("openid",openId); //对应数据上的游戏方的openid
        if (!DeviceUtils.isVivoMobile()){
            datasMap.put("isThird","1");
        }
        datasMap.put("gamePackage",context.getPackageName()); //游戏包名
        datasMap.put("requestFrom","0"); //本sdk统一显示0
        UrlUtils.addDeviceIds(context,datasMap);
    }
}
