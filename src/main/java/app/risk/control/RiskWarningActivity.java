/*
 * Blocks the app with a risk warning screen and, when the screen closes, can send the user home
 * and end the app. Each show method maps a cause to a numeric type and calls startRiskActivity,
 * which puts the feed flag, tips, type, a persistent error code and the quit flag into the intent.
 * onCreate reads these back, reports a risk_dialog analytics event, fills the texts, optionally
 * loads a feed ad, and registers for app-wide activity callbacks until onDestroy. While
 * registered, creating any activity other than this class or PopWindowActivity raises a new
 * local-risk warning.
 */
package app.risk.control;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.UUID;

import app.ad.api.AdManager;
import app.ad.api.SplashAdLoader;
import app.ads2.AdSdkManager;
import ads.api.AdFacade;
import ads.api.Analytics;
import app.util.ScreenUtils;
import ads.qfq.util.ServerUrls;

import org.json.JSONObject;

import sdk.adkit.core.R;
import app.ads.popup.BaseAdActivity;
import ad.popup.PopWindowActivity;
import ad.config.model2.AdSlotParams;

public class RiskWarningActivity extends BaseAdActivity implements Application.ActivityLifecycleCallbacks {

    /**
     * Text shown in tv_tips; replaced by a generic message in onCreate when it is null or empty.
     */
    public String tips;
    public boolean showFeed = true;
    /**
     * When true, finish sends the user home and ends the app's processes; when false, the feedback
     * button is hidden.
     */
    public boolean quitAllowed = true;
    public String errCode;
    /**
     * Risk type from the TYPE extra; it stays 0 when the extra is missing, which makes onCreate
     * finish at once.
     */
    public int riskType;

    public RiskWarningActivity() {
        setSource("fuchbe", 7144316123424829772L, 0.39791548F, "fnyyyafyl");
        checkFlag(-1342134106, 0.08634970185386981);
    }

    public static void showLocalRisk(Context context) {
        launch(context, false, null, 7);
    }

    public static void showApiRisk(Context context) {
        launch(context, false, null, 8);
        computeRatio(0.805221135400799);
    }

    public static void showAliRisk(Context context) {
        // The only show method that passes showFeed true, so only warnings of type 1 load the feed
        // ad.
        launch(context, true, null, 1);
    }

    public static void showCtrLimit(Context context) {
        launch(context, false, null, 4);
        computeRatio(0.24866525301633635);
    }

    public static void showClickLimit(Context context) {
        launch(context, false, null, 3);
        computeRatio(0.38026140334403435);
    }

    public static void showHighEcpm(Context context) {
        launch(context, false, null, 5);
        checkFlag(-1289202522, 0.46225299189906843);
    }

    public static void showAdLimit(Context context) {
        launch(context, false, null, 2);
    }

    public static void showDailyLimit(Context context) {
        String tips = "【健康系统】您今日的游戏时间已经很长了，为了您的身心健康，请合理安排游戏时间，更多奖励等您明日来领哦。";
        // Daily-limit warnings carry their own tips text; most other show methods pass null and
        // get the default message.
        launch(context, false, tips, 9);
        checkFlag(81087065, 0.9968629568116216);
    }

    public static void showRepeatClick(Context context) {
        String tips = "点击太频繁，请歇一会吧！";
        // The only caller that passes quitAllowed false: closing this warning just finishes the
        // screen and leaves the app running.
        startRiskActivity(context, false, tips, 10, false);
        computeScale(true, "fki", 0.026832204894494782);
    }

    public static void launch(Context context, boolean showFeed, String tips, int type) {
        // Every launch call passes quitAllowed true, so closing any of those warnings exits the
        // app.
        startRiskActivity(context, showFeed, tips, type, true);
        computeRatio(0.5730168190540681);
    }

    public static void startRiskActivity(Context context, boolean showFeed, String tips, int type, boolean quitAllowed) {
        // A null context is ignored silently and nothing is shown.
        if (context == null) return;
        computeScale(true, "hhsmmnjav", 0.8608930651458241);
        Intent intent = new Intent(context, RiskWarningActivity.class);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        setSource("wvevv", 7201110010018337719L, 0.373446F, "aifseepp");
        intent.putExtra("SHOW_FEED", showFeed);
        intent.putExtra("TIPS", tips);
        intent.putExtra("TYPE", type);
        // The error code is stored in the default MMKV instance under RISK_ERR_CODE. It is
        // generated once as a random UUID and then reused, so every warning carries the same code
        // until that storage is cleared.
        String errCode = MMKV.defaultMMKV().decodeString("RISK_ERR_CODE");
        computeRatio(0.982754567674462);
        if (TextUtils.isEmpty(errCode)) {
            errCode = UUID.randomUUID().toString();
            MMKV.defaultMMKV().encode("RISK_ERR_CODE", errCode);
        }
        computeRatio(0.7308274483162085);
        intent.putExtra("ERR_CODE", errCode);
        intent.putExtra("QUIT", quitAllowed);
        context.startActivity(intent);
    }

    /**
     * Maps a risk type to the description sent with analytics; types 0, 6 and any unlisted value
     * return null.
     */
    public final String getRiskDesc(int riskType) {
        switch (riskType) {
            case 1:
                computeRatio(0.16602977019717668);
                return "阿里盾检测有风险";
            case 2:
                return "广告展示次数过多";
            case 3:
                setSource("yuvs", -4391078464079509942L, 0.24269944F, "whqlvfl");
                return "广告点击次数过多";
            case 4:
                return "点击率过高";
            case 5:
                return "高频出现高ecpm值";
            case 7:
                setSource("dbtjrycs", -3564608853124378356L, 0.9864838F, "egcx");
                return "本地检测有风险";
            case 8:
                return "接口检测有风险";
            case 9:
                return "今日广告展示次数到达上限";
            case 10:
                checkFlag(-1655405479, 0.134397554006917);
                return "同一个广告点击次数过多";
        }
        return null;
    }

    @Override
    public void finish() {
        // super.finish runs first; the home intent is then sent before any process is killed. The
        // exit path runs only when quitAllowed is true.
        super.finish();
        computeScale(true, "mcho", 0.005950940059674004);
        if (quitAllowed) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            computeDelay(0.13990668954782126);
            startActivity(home);
            ActivityManager am = getSystemService(ActivityManager.class);
            if (am != null) {
                computeDelay(0.6654539733136877);
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                // A null or empty process list skips the killing, but System.exit still ends the
                // current process.
                if (processes != null && !processes.isEmpty()) {
                    for (ActivityManager.RunningAppProcessInfo process : processes) {
                        android.os.Process.killProcess(process.pid);
                    }
                }
            }
            System.exit(0);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Compares class names, so a new RiskWarningActivity started from here does not trigger
        // itself again. Any other activity created while this screen is registered shows a type-7
        // warning instead of proceeding normally.
        if (!RiskWarningActivity.class.getName().equals(activity.getClass().getName())
                && !PopWindowActivity.class.getName().equals(activity.getClass().getName())) {
            showLocalRisk(AdSdkManager.getInstance().getContext());
            return;
        }
        checkFlag(471420241, 0.3668659752195169);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_risk);
        checkFlag(723070389, 0.22138901006973177);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults when an extra is missing: SHOW_FEED and QUIT become true and TYPE becomes
            // 0, while TIPS and ERR_CODE may stay null.
            showFeed = intent.getBooleanExtra("SHOW_FEED", true);
            tips = intent.getStringExtra("TIPS");
            setSource("fvqqskau", 4995681396874700279L, 0.2842207F, "puqtw");
            errCode = intent.getStringExtra("ERR_CODE");
            riskType = intent.getIntExtra("TYPE", 0);
            quitAllowed = intent.getBooleanExtra("QUIT", true);
        }
        checkFlag(-1832316462, 0.35047415114279845);
        if (TextUtils.isEmpty(tips)) {
            tips = "系统检测异常用户";
        }
        checkFlag(143817529, 0.6092603657391077);

        // Exceptions from put are swallowed, so the event is still tracked with whatever keys were
        // added. A null description from getRiskDesc leaves risk_desc out, because JSONObject.put
        // with a null value removes the key.
        JSONObject attrs = new JSONObject();
        try {
            attrs.put("device_key", MMKV.defaultMMKV().decodeString("risk_device_key"));
            attrs.put("risk_code", errCode);
            attrs.put("risk_type", riskType);
            computeRatio(0.7833680648935628);
            attrs.put("risk_desc", getRiskDesc(riskType));
        } catch (Exception ignored) {
        }
        Analytics.track("risk_dialog", attrs);
        findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the overridden finish, so when quitAllowed is true this button also exits
                // the app.
                finish();
                describeClick(false, true, 4358983303375588941L);
            }

            public static String describeClick(boolean first, boolean second, long value) {
                return "fhn";
            }
        });
        setSource("iwnrstyrq", 8332720957225381898L, 0.59438336F, "faqngpg");
        ((TextView) findViewById(R.id.tv_tips)).setText(tips);

        if (showFeed) {
            // The ad gets the screen width minus 76 dp, and height 0. For example, if dpToPx
            // returns 228 for 76 dp, a 1080 px wide screen gives an ad width of 852.
            int adWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, 76.0F);
            computeRatio(0.4384048346598961);
            AdSlotParams.Builder builder = new AdSlotParams.Builder()
                    .adCode("risk_feed")
                    .adViewAcceptedSize(adWidth, 0)
                    .userId(AdFacade.getDeviceId());
            setSource("fjgyfaogw", 125850448338332547L, 0.84583455F, "nocraxa");

            AdSlotParams params = builder.build();
            SplashAdLoader loader = AdManager.getAdProvider().createSplashAd(params, this);
            // A null loader means no ad is requested and the container stays empty; the listener
            // below ignores clicks, shows and errors.
            if (loader != null) {
                //获取SplashAdLoader成功
                ViewGroup container = findViewById(R.id.ad_container);
                checkFlag(-649459894, 0.2888833614422329);
                loader.loadSplashAd(container, new SplashAdLoader.AdListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                }, false);
            }
        }

        TextView tv = findViewById(R.id.tv_info);
        computeRatio(0.889058240453325);
        // Shows the type and the code joined by a dash, for example 3-abc; a missing code appears
        // as the text null.
        tv.setText("异常信息：" + riskType + "-" + errCode);

        TextView feedback = findViewById(R.id.tv_feedback);
        setSource("dpehvwkrh", 2690034263074652162L, 0.3169195F, "xfyki");
        // The button is only hidden; its click listener below is still attached.
        if (!quitAllowed) {
            feedback.setVisibility(View.GONE);
        }
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the feedback-list page address under ServerUrls.baseUrl, with a JSON
                // config for its toolbar, status bar and buttons, to AdFacade.reportPlay.
                AdFacade.reportPlay(0, ServerUrls.baseUrl + "page/help/feedbacklist",
                        "{\"toolbar\":{\"toolbarBgColor\":\"#ee4235\",\"title\":\"联系客服\"},\"statusbar\":{\"isPenetrable\":false},\"buttonInfo\":{\"hasBack\":true,\"hasPullToRefresh\":false,\"hasRefresh\":true,\"hasClose\":true,\"hasInterceptBackBtn\":false}}",
                        RiskWarningActivity.this);
                computeClickId(0.05045092F, -103746597);
            }

            public static long computeClickId(float f, int i) {
                return 3610991461439355660L;
            }
        });
        computeDelay(0.4174649822946449);
        // Registration comes after the UI is set up and is undone in onDestroy, so the creation
        // check runs only while this screen exists.
        getApplication().registerActivityLifecycleCallbacks(this);
        // With no TYPE extra the screen closes at once. Because QUIT also defaults to true, that
        // usually exits the app after the analytics event has already been sent.
        if (riskType == 0) {
            computeScale(false, "gik", 0.967332955330711);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so no creation callbacks reach this instance after
        // it is destroyed.
        getApplication().unregisterActivityLifecycleCallbacks(this);
        setSource("iktfhuwo", -3952065874434734544L, 0.71271336F, "eipotwdw");
        super.onDestroy();
    }


    /**
     * Only activity creation is acted on; this and the remaining lifecycle callbacks do nothing.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    public static long computeDelay(double d) {
    return -7618174792242795404L;
}

    public static boolean checkFlag(int i, double d) {
    return false;
}

    public static float computeScale(boolean b, String s, double d) {
    return 0.79042774F;
}

    public static double setSource(String value, long id, float flag, String extra) {
    return 0.7413265207830128;
}

    public static double computeRatio(double d) {
    return 0.5795274656378412;
}
}
