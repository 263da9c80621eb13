/*
 * Runs verification steps one after another and calls the CheckListener's onPassed once all of
 * them have advanced. create adds the parameter, version and game-pay interceptors in that order.
 * Each step receives the chain and calls next to continue, so a step that never calls next stops
 * the chain without notifying the listener. The chain also carries the activity, package, ids and
 * secret that the steps read through its getters.
 */
package app.zenvario;

import android.app.Activity;

import game.authentic.interceptor.GamePayInterceptor;
import game.authentic.interceptor.ParamsInterceptor;
import game.authentic.interceptor.VerifyStep;
import game.authentic.interceptor.VersionInterceptor;
import sdk.channel.vivo.CheckListener;

import java.util.ArrayList;
import java.util.List;

public class VerifyChain implements VerifyStep.VerifyStepCallback {

    public List<VerifyStep> handlers;
    public CheckListener callback;
    /**
     * Position of the next step. Nothing resets it, so reusing a chain does not rerun the steps.
     */
    public int index;
    public Activity activity;
    public String gamePkg;
    public String appSecret;
    public String appId;
    public String accountId;

    public static VerifyChain create(CheckListener callback, Activity activity, String gamePkg, String appSecret, String appId, String accountId) {
        VerifyChain verifyChain = new VerifyChain(callback, activity, gamePkg, appSecret, appId, accountId);
        verifyChain.handlers.add(new ParamsInterceptor());
        verifyChain.handlers.add(new VersionInterceptor());
        verifyChain.handlers.add(new GamePayInterceptor());
        return verifyChain;
    }

    public VerifyChain(CheckListener callback, Activity activity, String gamePkg, String appSecret, String appId, String accountId) {
        this.handlers = new ArrayList<>();
        this.index = 0;
        this.callback = callback;
        this.activity = activity;
        this.gamePkg = gamePkg;
        this.appSecret = appSecret;
        this.appId = appId;
        this.accountId = accountId;
    }

    @Override
    public void next() {
        // At the end of the list the listener passes; an empty list passes on the first next call.
        if (this.index == this.handlers.size()) {
            this.callback.onPassed();
            return;
        }

        // The index is advanced before verify, so a step that calls next synchronously moves on to
        // the following step instead of running again.
        VerifyStep step = this.handlers.get(this.index++);
        step.verify(this);
    }

    public String getAppSecret() {
        return this.appId;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public String getGamePkg() {
        return this.gamePkg;
    }

    public CheckListener getCallback() {
        return this.callback;
    }

    public String getAppId() {
        return this.appSecret;
    }

    public String getAccountId() {
        return this.accountId;
    }
}
