/*
 * Picks one of two GameSdkApi implementations and initialises it. initSdk checks its caller and
 * updates SwitchState. It then sets up libraries, config and tracking. Next, selectModel sets
 * h5Model from the stored model-list flags, the config status and DegradeManager. getModelProvider
 * creates the provider from h5Model on its first call only. Only resetModelProvider replaces the
 * provider, and it always uses GameSdkApiImpl.
 */
package sdk.web;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import app.config.UnionConfigManager;
import app.sdk.GameSdkApi;
import app.sdk.GameSdkApiImpl;
import app.sdk.SdkApiDelegate;
import app.union.CrashHandler;
import app.union.PrefsProvider;
import app.union.Tracker;
import app.url.ConfigLoader;
import app.url.DeviceUtils;
import app.url.Logger;
import sdk.channel.vivo.PushConfig;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.MiitHelper;

public class SwitchPolicyManager {

	public static SwitchPolicyManager instance;
	public GameSdkApi modelProvider;
	public boolean h5Model;

	// 防抖动
	public long lastCallTime = 0L;

	public SwitchPolicyManager() {
	}

	public static synchronized SwitchPolicyManager getInstance() {
		if (instance == null) {
			instance = new SwitchPolicyManager();
		}
		return instance;
	}

	public GameSdkApi getModelProvider() {
		if (modelProvider == null) {
			modelProvider = h5Model ? new GameSdkApiImpl() : new SdkApiDelegate();
		}
		return modelProvider;
	}

	/**
	 * 检测函数调用的过快了，快的不正常
	 */
	public boolean isThrottled() {
		long now = System.currentTimeMillis();
		// A call counts as throttled if it comes less than 1000 ms after the last accepted call.
		// Throttled calls leave lastCallTime unchanged, so calls at 0, 500 and 1000 ms give false,
		// true, false. A clock that moved backwards is accepted and resets the window.
		if (now > lastCallTime && (now - lastCallTime) < 1000) {
			return true;
		}
		lastCallTime = now;
		return false;
	}

	public boolean isH5Model() {
		return h5Model;
	}

	public GameSdkApi resetModelProvider() {
		modelProvider = new GameSdkApiImpl();
		return modelProvider;
	}

	/**
	 * 初始化SDK
	 *
	 * @param context      Android Context
	 * @param appId        appId
	 * @param isDebug      是否开启debug
	 * @param pushConfig   配置项，必须非空
	 */
	public void initSdk(Context context,
			String appId,
			boolean isDebug, PushConfig pushConfig) {

		if (Looper.myLooper() != context.getMainLooper()) {
			throw new IllegalArgumentException("initSdk must in main thread!");
		}

		if (pushConfig == null) {
			throw new IllegalArgumentException("VivoConfigInfo must be not null");
		}

		// SwitchState receives the status as passed, before a -1 is replaced by 1 below.
		SwitchState.getInstance().update(pushConfig.isVisible(), pushConfig.getStatus());

		String processName = pushConfig.getName();
		if (TextUtils.isEmpty(processName)) {
			processName = context.getPackageName();
		}

		if (pushConfig.getStatus() == -1) {
			pushConfig.setStatus(1);
        }

		// Any other process returns here quietly, before the appId check. So only the named
		// process, by default the package name, initialises or throws.
		if (!processName.equals(DeviceUtils.getProcessName(context))) {
			Logger.debug("SwitchPolicyManager",
					"initSdk, processName = " + processName + "currentProcessName = " + DeviceUtils.getProcessName(context));
			return;
		}

		if (TextUtils.isEmpty(appId)) {
			throw new IllegalArgumentException("appId must not be null!");
		}

		if (context == null) {
			throw new IllegalArgumentException("context must not be null!");
		}

		Wave.g();
		MiitHelper.initMiitLibrary();

		// A config loading failure is logged, and initialisation carries on.
		try {
			ConfigLoader.load(context);
		} catch (Exception e) {
			Logger.info("SwitchPolicyManager", "initSdk, getDeviceAvalidIds error!");
		}

		CrashHandler.install(context);
		Tracker.getInstance().init(context);

		UnionConfigManager.getInstance().init(context);

		// Must come before getModelProvider, which fixes the provider from h5Model on its first
		// call.
		selectModel(context, pushConfig);

		getModelProvider().init(context, appId, isDebug, pushConfig);

	}

	/**
	 * On isVivoMobile devices H5 needs the stored H5ModelList flag (this device on that list), and
	 * elsewhere H5 is used unless the APKModelList flag is set. The flag is read before
	 * loadModelList refreshes the store.
	 */
	public final void selectModel(final Context context, PushConfig pushConfig) {
		if (DeviceUtils.isVivoMobile()) {
			h5Model = PrefsProvider.getStore(context).contains("H5ModelList");
			loadModelList(context, "H5ModelList");
		} else {
			h5Model = !PrefsProvider.getStore(context).contains("APKModelList");
			loadModelList(context, "APKModelList");
		}
		Logger.debug("SwitchPolicyManager", "isVivoMobile:" + DeviceUtils.isVivoMobile() + "   H5Model:" + h5Model);
		// Status 2 forces the non-H5 provider, though DegradeManager still has the final say.
		if (pushConfig.getStatus() == 2) {
			h5Model = false;
		}
		h5Model = DegradeManager.getInstance().shouldDegrade(h5Model);
	}

	public final void loadModelList(final Context context, final String modelListKey) {
		if (context == null) {
			return;
		}
		UnionConfigManager.getInstance().loadConfig(context.getPackageName(), new ModelListCallback(this, modelListKey, context));
	}
}
