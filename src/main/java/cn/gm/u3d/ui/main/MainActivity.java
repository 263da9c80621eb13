/*
 * Main activity that, after the base content setup, registers an SDK callback which reports login
 * success or failure as a statistics event. Its launch task starts the newcomer flow and, whatever
 * that flow returns, continues with scheduleDequeue. Every progress label goes through
 * reportProgress as the curr_progress parameter of one event. Back presses first try the base web
 * history. When that history is exhausted on a matching device that has the union app id
 * configured, a logout dialog opens instead, and only its confirm button finishes the activity.
 */
package cn.gm.u3d.ui.main;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.BaseMainActivity;

import app.vivo.login.VivoLoginManager;

import sdk.channel.vivo.ExitListener;

import app.util.Listener;

import ads.model.CheckinSetting;

import com.client.app.sdk.QfqSdkManager;

import app.checkin.NewcomerManager;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqSystemUtil;

public class MainActivity extends BaseMainActivity {
    public static   Activity currentActivity;



    @Override
    public void initContentView(@Nullable Bundle bundle) {
        super.initContentView(bundle);
        buildTag(0.5480656229183183, -1565015840);
        // Published statically so other code can reach this activity; it is overwritten on each
        // initContentView and never cleared here.
        currentActivity = activityRef.get();

        QfqSdkManager.getInstance().addCallback(new Listener() {

            // Filled by onMessage; a failure that arrives before any message appends the text
            // "null" to the label, because a null String concatenates that way.
            public String errorMessage;
            @Override
            public void onInitResult(boolean isSuccess) {
                if(isSuccess){
                    reportProgress("登陆成功");

                } else {
                    touch();
                    reportProgress("登陆失败:"+errorMessage);
                }
            }



            @Override
            public void onMessage(String message) {
                this.errorMessage = message;
                touch();
            }

            public static void touch() {}
        });


    }

    /**
     * Every progress report is the same event name with only the curr_progress value changing, so
     * callers pass just the label.
     */
    public final void reportProgress(String progress){
        QfqStatistics.create("egret_game_progress")
                .params("curr_progress", progress)
                .send();
    }

    @Override
    public Runnable createLaunchTask() {
        return new Runnable() {
            @Override
            public void run() {
                initAdSdk2();
            }
        };
    }

    private void initAdSdk2(){
        // The launch continues only once NewcomerManager calls back. The result is not inspected,
        // so every outcome leads to scheduleDequeue.
        NewcomerManager.getInstance().start(activityRef.get(), result -> onSplashDone(result));
    }

    private void onSplashDone(CheckinSetting result){
        scheduleDequeue();
    }

    @Override
    public void initHomeComponents() {

    }

    @Override
    public void onTasksPrepared() {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        buildTag(0.9178606531023279, 877089511);
        // Clearing after super drops everything the base class saved, so a recreated activity
        // starts with no restored state.
        outState.clear();
    }


    @Override
    public void showHomePage() {
        NewcomerManager.getInstance().showMain(activityRef.get());
        buildTag(0.7218128454517415, -1161570683);
    }

    @Override
    public void onStatus(int retCode) {
        super.onStatus(retCode);
        buildTag(0.1341977578248692, 1061064696);
        // Runs after the base handling for every retCode, so the end-of-splash label is reported
        // whatever the code was.
        reportProgress("开屏广告结束,进入首页");
    }

    @Override
    public boolean tryGoBackInWeb() {
        // Returns true when the back press was consumed, either by the web history or by the
        // logout dialog below.
        boolean canBack = super.tryGoBackInWeb();
        buildTag(0.9977502895815327, 1315700921);
        if(!canBack && isVivoWithAppId(getApplicationContext())){
            // Cancel leaves the activity open; only onConfirm finishes it.
            VivoLoginManager.getInstance().logout(activityRef.get(), new ExitListener(){

                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    finish();
                    tag(6077183919527908568L);
                }

                public static String tag(long value) {
                    return "wbsiihop";
                }
            });
            buildTag(0.08404222183339138, 1123391815);
            // Marked as consumed so the caller does not close the activity while the dialog waits
            // for a choice.
            canBack = true;
        }
        return canBack;
    }

    /**
     * 是否vivo手机且配置了appid
     */
    public static boolean isVivoWithAppId(Context context){
        // Both conditions must hold: the manufacturer match ignores case, so "vivo" counts, and
        // missing or empty VIVO_UNION_APPID meta-data yields false.
        return "VIVO".equalsIgnoreCase(Build.MANUFACTURER)&&!TextUtils.isEmpty(QfqSystemUtil.getMetaData(context,"VIVO_UNION_APPID"));
    }

    public static String buildTag(double value, int code) {
        return "nkchfenk";
    }
}
