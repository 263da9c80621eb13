/*
 * Runs the launch screen. Once privacy consent passes, it shows a timed progress bar and starts or
 * reloads SDK initialisation through the shared QfqSdkManager. On a successful login result it
 * hands the screen to SplashManager, which shows the splash inside splashContainer. SDK results
 * arrive through a SplashCallback registered once in initSplash and are moved onto the UI thread
 * before any view changes. The progress animator, the progressCancelled flag and loginSucceeded
 * together decide whether the end of the animation shows a load error, a login error or nothing.
 * Subclasses supply the orientation and the three abstract hooks, and the Back key is ignored
 * while this screen is up.
 */
package app.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;

import app.ads.AppInitializer2;
import app.ads.StatusBarHelper;
import app.ads.ToastUtil;
import app.util.AccountInfo;
import app.util.Listener;
import app.monitor.TrackListener;
import app.wechat.WeChatApi;

import ads.api.AdFacade;

import com.client.app.R;
import com.adsdk.core.splash.SplashManager;
import com.adsdk.core.splash.PrivacyActivity;
import com.adsdk.core.splash.SplashConfig;
import com.client.app.sdk.QfqSdkManager;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.AnimationUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;
import vch.qqf.common.utils.QfqSystemUtil;

import java.util.Locale;

public abstract class SplashActivity extends FragmentActivity {

    public View progressContainer;
    public ProgressBar progressBar;
    public TextView statusText;
    public ImageView wxLoginButton;
    public ViewGroup splashContainer;
    /**
     * Set by a retry tap and cleared by the next initSplash, which then runs a full initSdk
     * instead of a reload.
     */
    public boolean retryRequested;
    /**
     * Read as the retry number: above zero it forces initSdk in initSplash and switches the
     * progress text to the retry message.
     */
    public int reloadCount;
    public Listener splashCallback;
    /**
     * Taken from the intent extra "code", defaulting to "splash". Only "splash" shows the progress
     * bar; any other code shows user info, drops the container padding and passes true to
     * showSplash.
     */
    public String launchCode;
    /**
     * Set by the animator's cancel callback and reset to false right after each start, so only a
     * cancel of the current run suppresses the load error.
     */
    public boolean progressCancelled;
    public boolean loginSucceeded = false;
    public ValueAnimator progressAnimator;
    /**
     * True from onCreate until onDestroy of a splash instance.
     */
    public static boolean isSplashActive = false;

    public abstract void onSplashLoaded();

    public abstract void onResumeAfterLogin();

    public boolean needsLogin() {
        return false;
    }

    public int getLayoutId() {
        return R.layout.activity_qfq_splash;
    }

    public abstract void onLoginStateChanged(boolean success);

    /**
     * Entry point for SplashCallback; the result goes through postLoginState so the view changes
     * in handleLoginState always run on the UI thread.
     */
    public void onSdkLoginResult(boolean success) {
        postLoginState(success);
    }

    private void postLoginState(boolean success) {
        runOnUiThread(() -> handleLoginState(success));
    }

    /**
     * Success sets loginSucceeded, which stops the progress end-listener from showing the load
     * error. Failure changes views only when the login button was bound: a failed login (states 1
     * to 3) offers the button, any other failure hides it. onLoginStateChanged runs in both cases.
     */
    private void handleLoginState(boolean success) {
        if (success) {
            loginSucceeded = true;
            // needsLogin is false by default, so startSplash runs directly; relaunchSplash also
            // calls only startSplash unless a subclass overrides it.
            if (needsLogin()) {
                relaunchSplash();
            } else {
                startSplash();
            }
            QfqSdkManager.getInstance().bindShareCode(this.getApplicationContext());
        } else if (wxLoginButton != null) {
            if (QfqSdkManager.getInstance().resetLoginIfFailed()) {
                stopProgressAnimation();
                if (3 == QfqSdkManager.getInstance().getLoginState()) {
                    showLoginError();
                }
                wxLoginButton.setVisibility(View.VISIBLE);
            } else {
                wxLoginButton.setVisibility(View.GONE);
            }
        }
        onLoginStateChanged(success);
    }

    public void relaunchSplash() {
        startSplash();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.enableImmersive(this);
        super.onCreate(savedInstanceState);
        // Applies the orientation that the subclass returns from its required
        // getRequestedOrientation override.
        setRequestedOrientation(getRequestedOrientation());
        isSplashActive = true;
        setContentView(getLayoutId());
        bindViews();
        launchCode = getIntent() != null ? getIntent().getStringExtra("code") : null;
        if (TextUtils.isEmpty(launchCode)) {
            launchCode = "splash";
        }

        // Splash initialisation and the launch statistic happen only when this check returns true.
        if (PrivacyActivity.ensurePrivacyShown(this)) {
            initSplash(false);
            QfqStatistics.create("app_init_w").params("init_state_w", "启动页展示").send();
        }
    }

    public void bindViews() {
        splashContainer = findViewById(R.id.splash_container);
        splashContainer.setTag("SPLASH_CONTAINER_TAG");
        progressContainer = findViewById(R.id.ll_progress_container);
        progressBar = findViewById(R.id.pb_splash);
        statusText = findViewById(R.id.tv_status);
        setupLoginButton();
    }

    public void initSplash(boolean clearCache) {
        Log.d("QfqSplashActivity", "initSplash");
        // "splash" gets the progress bar; any other launch code gets the brief user-info label
        // instead.
        if ("splash".equals(launchCode)) {
            startProgressAnimation();
        } else {
            showUserInfo();
        }
        // Registered only once per activity, so retries that call initSplash again do not add
        // duplicate callbacks.
        if (splashCallback == null) {
            splashCallback = new SplashCallback(this);
            QfqSdkManager.getInstance().addCallback(splashCallback);
        }
        // After a retry or a reload, initialisation runs from scratch; otherwise it is reloaded
        // only if it has not yet succeeded. If it already succeeded, neither call is made, and
        // onSplashLoaded still runs.
        if (retryRequested || reloadCount > 0) {
            retryRequested = false;
            Log.d("QfqSplashActivity", "重新initSdk");
            QfqSdkManager.getInstance().initSdk(getApplication());
        } else if (!QfqSdkManager.getInstance().isSdkInitSuccess()) {
            QfqSdkManager.getInstance().reloadSdk(this);
        }
        onSplashLoaded();
    }

    public final void setupLoginButton() {
        wxLoginButton = findViewById(R.id.btn_wx_login);
        boolean needWxLogin = shouldShowWxLogin();
        CheckBox checkBox = findViewById(R.id.cb_privacy);
        // The privacy checkbox is shown only when WeChat login is required, and the click handler
        // checks it only in that case.
        if (needWxLogin && checkBox != null) {
            checkBox.setVisibility(View.VISIBLE);
        }

        if (wxLoginButton != null) {
            // needWxLogin is captured here, so the click handler keeps the value from bind time
            // even if the config changes later.
            wxLoginButton.setOnClickListener(v -> onWxLoginClick(needWxLogin, checkBox, v));
        }

        // One-time flag: apply it to the config, then clear it
        if (MMKV.defaultMMKV().decodeBool("login_with_wx_once")) {
            QfqSdkManager.getInstance().getConfigValue().setLoginWithWxOnce(true);
            MMKV.defaultMMKV().remove("login_with_wx_once");
        }
        // With WeChat login enabled, the top image and the splash container lose their padding.
        if (QfqSdkManager.getInstance().getConfigValue().isWxLoginEnabled()) {
            findViewById(R.id.iv_splash_top).setPadding(0, 0, 0, 0);
            findViewById(R.id.splash_container).setPadding(0, 0, 0, 0);
        }
    }

    public boolean shouldShowWxLogin() {
        // Both must hold: the channel meta-data equals "0" and the account config enables WeChat
        // login.
        return "0".equals(QfqSystemUtil.getMetaData(getApplicationContext(), "UMENG_CHANNEL"))
                && QfqSdkManager.getInstance().getConfigValue().isWxLoginEnabled();
    }

    private void onWxLoginClick(boolean needWxLogin, CheckBox checkBox, View v) {
        if (QfqSdkManager.getInstance().getLoginState() == 2) {
            // 正在登录中，不处理
            return;
        }
        QfqStatistics.create("wechatLogin").params("login_state", "登陆点击").send();
        if (needWxLogin && checkBox != null && !checkBox.isChecked()) {
            ToastUtil.showShort(getApplicationContext(), "请勾选同意协议");
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消,未勾选同意协议").send();
            return;
        }
        // Marks login as in progress, so any further tap returns at the state-2 check above.
        QfqSdkManager.getInstance().setLoginStatus((byte) 2);
        if (TextUtils.isEmpty(QfqSdkManager.getInstance().getWeChatAppId(getApplicationContext()))) {
            QfqSdkManager.getInstance().reportLoginError("未绑定微信APPId");
            ToastUtil.showShort(getApplicationContext(), "请联系客服绑定微信APPId");
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消,缺少APPID").send();
            return;
        }
        // A null API object for the app id ends the attempt and reports a login error.
        if (WeChatApi.getApi(getApplicationContext(), QfqSdkManager.getInstance().getWeChatAppId(getApplicationContext())) == null) {
            QfqSdkManager.getInstance().reportLoginError("登陆取消,没有微信");
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消,没有微信").send();
            return;
        }
        if (QfqPreferencesUtil.getBoolean(getApplicationContext(), "logout_close_account", false)) {
            ToastUtil.showShort(getApplicationContext(), getResources().getString(R.string.qfq_logout));
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消,账户已注销").send();
            return;
        }
        // The button is hidden before the auth request. The progress timer starts only if none is
        // running, so a running countdown is not restarted.
        wxLoginButton.setVisibility(View.GONE);
        WeChatApi.sendAuthRequest(getApplicationContext(), QfqSdkManager.getInstance().getWeChatAppId(getApplicationContext()));
        if (progressAnimator == null || !progressAnimator.isRunning()) {
            startProgressAnimation();
        }
    }

    public final void showSdkInitError() {
        Log.d("QfqSplashActivity", "sdkInitError");
        // Cancelling fires onAnimationCancel and then onAnimationEnd. progressCancelled is set
        // first, so the end listener does not show this error again.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }

        String errorMsg = SplashManager.getInstance().getConfig().getLoadSplashErrorTips();
        // An empty configured message falls back to the built-in retry prompt.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "加载失败，点击重试";
        }
        statusText.setText(errorMsg);
        // The retry tap is attached only once an error is showing.
        progressContainer.setOnClickListener(v -> onRetryClick(v));
    }

    private void onRetryClick(View v) {
        // Detached first so that a second tap cannot start another initialisation while this one
        // runs.
        progressContainer.setOnClickListener(null);
        Log.i("QfqSplashActivity", "click retry");
        // Makes the following initSplash take the full initSdk path.
        retryRequested = true;
        initSplash(true);
    }

    public final void showUserInfo() {
        AccountInfo accountInfo = QfqSdkManager.getInstance().getConfigValue();
        // Shown only when the account has user info and the device id is non-empty. For example,
        // device id "abc" with turn count 3 shows "【abc + 3】" and hides it after 500 ms.
        if (accountInfo != null && accountInfo.hasUserInfo()) {
            String deviceId = AdFacade.getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                return;
            }

            final TextView tvUser = findViewById(R.id.tv_user);
            tvUser.setVisibility(View.VISIBLE);
            tvUser.setText(QfqStringUtil.format("【%s + %d】", deviceId, AdFacade.getTurnCount()));
            tvUser.postDelayed(() -> tvUser.setVisibility(View.GONE), 500L);
        }
    }

    public final void startProgressAnimation() {
        Log.d("QfqSplashActivity", "startProgressAnimation");
        // Cancelling the old animator runs its end listener. progressCancelled is already true by
        // then, so no load error appears.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }

        // Stops at 99, so the bar reaches 100 only through showLoginError.
        progressAnimator = ValueAnimator.ofInt(1, 99);
        SplashConfig config = SplashManager.getInstance().getConfig();
        progressContainer.setVisibility(View.VISIBLE);

        progressAnimator.addUpdateListener(animation -> updateProgressText(config, animation));

        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // If the SDK is initialised, showLoginError runs, but it changes views only in
                // login state 3. Otherwise the load error appears only when this run was not
                // cancelled and no login has succeeded.
                if (QfqSdkManager.getInstance().isSdkInitSuccess()) {
                    showLoginError();
                } else if (!progressCancelled && !loginSucceeded) {
                    showSdkInitError();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                progressCancelled = true;
            }
        });
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // A missing config or a timeout of zero or less gives 15000 ms; a configured 8000 gives an
        // 8-second run.
        long durationMillis = (config != null && config.getLoadSplashTimeout() > 0) ? config.getLoadSplashTimeout() : 15000L;
        progressAnimator.setDuration(durationMillis);
        AnimationUtil.fixDurationScale();
        progressAnimator.start();
        // Reset after start, so the cancel of the previous animator at the top does not silence
        // this run's end.
        progressCancelled = false;
    }

    private void updateProgressText(SplashConfig config, ValueAnimator animation) {
        // The value is an Integer from the 1-to-99 range set in startProgressAnimation.
        int progress = (int) animation.getAnimatedValue();
        progressBar.setProgress(progress);
        String text;
        if (QfqSdkManager.getInstance().isSdkInitSuccess()) {
            text = String.format("微信登录中…%d%%", progress);
        } else if (reloadCount > 0) {
            try {
                text = String.format(Locale.getDefault(), TextUtils.isEmpty(config.getReloadSplashTips()) ? "正在重试加载第%d次…%d%%" : config.getReloadSplashTips(), reloadCount, progress);
            } catch (Exception e) {
                text = String.format(Locale.getDefault(), "正在重试加载第%d次…%d%%", reloadCount, progress);
            }
        } else {
            try {
                // Same pattern with the progress as the only argument; a faulty configured tip
                // falls back to the built-in loading text.
                text = String.format(Locale.getDefault(), TextUtils.isEmpty(config.getLoadSplashTips()) ? "正在加载资源…%d%%" : config.getLoadSplashTips(), progress);
            } catch (Exception e) {
                text = String.format(Locale.getDefault(), "正在加载资源…%d%%", progress);
            }
        }
        statusText.setText(text);
    }

    public final void startSplash() {
        Log.d("QfqSplashActivity", "startSplash");
        // Non-"splash" launches drop the container padding, and the last argument to showSplash is
        // true for them.
        if (!"splash".equals(launchCode)) {
            splashContainer.setPadding(0, 0, 0, 0);
        }
        SplashManager.getInstance().registerCallback(new TrackListener() {
            @Override
            public void onTrack(String eventId, String param1, String param2) {
                // Any tracked event hides the progress bar and flashes the user info.
                stopProgressAnimation();
                showUserInfo();
            }

            @Override
            public void onStatus(int status) {
                showUserInfo();
                SplashActivity.this.finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        SplashManager.getInstance().showSplash(this, splashContainer, launchCode, !"splash".equals(launchCode));
    }

    public final void stopProgressAnimation() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        // The container is hidden even when no animation is running.
        progressContainer.setVisibility(View.GONE);
    }

    public final void showLoginError() {
        int state = QfqSdkManager.getInstance().getLoginState();
        // Only login state 3 produces the failure view; any other state leaves the screen
        // unchanged.
        if (state != 3) {
            return;
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressBar.setProgress(100);
        statusText.setText("微信登录失败, 点击重试");
        progressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("QfqSplashActivity", "onActivityResult[requestCode=" + requestCode + ", resultCode=" + resultCode + "]");
        // Only request code 70 is handled. A cancel exits the app, OK initialises the application
        // and then calls onResumeAfterLogin, and other result codes do nothing.
        if (requestCode == 70) {
            Log.d("QfqSplashActivity", "resultCode=" + resultCode + "]");
            if (resultCode == Activity.RESULT_CANCELED) {
                exitApp();
            } else if (resultCode == Activity.RESULT_OK) {
                AppInitializer2.initApplication(getApplication());
                onResumeAfterLogin();
            }
        }
    }

    public final void exitApp() {
        // Broadcasts the "EXIT_APP" action for receivers elsewhere, then closes this activity.
        Intent intent = new Intent("EXIT_APP");
        sendBroadcast(intent);
        finish();
    }

    /**
     * Redeclared abstract so that each subclass must supply the orientation that onCreate applies.
     */
    @Override
    public abstract int getRequestedOrientation();

    /**
     * Left empty so Back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        // Cleared before the animation stops, so code that reads the flag sees the splash as gone
        // from this point.
        isSplashActive = false;
        // Cancelling here marks progressCancelled, so the end listener shows no error views while
        // the activity is destroyed.
        stopProgressAnimation();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the Back key so it never reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
