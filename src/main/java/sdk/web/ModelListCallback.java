/*
 * Once configuration is loaded, saves under the model key whether this device is on that key's
 * model list.
 */
package sdk.web;

import android.content.Context;
import android.text.TextUtils;

import app.config.UnionConfigManager;
import app.union.PrefsProvider;
import app.url.DeviceInfo;

public class ModelListCallback implements UnionConfigManager.ConfigCallback {

	public final String modelKey;
	public final Context context;

	public ModelListCallback(SwitchPolicyManager manager, String modelKey, Context context) {
		this.modelKey = modelKey;
		this.context = context;
	}

	@Override
	public void onLoaded() {
		boolean contains = false;
		String config = UnionConfigManager.getInstance().getConfig(modelKey, "");
		// An empty config stores false. Otherwise any occurrence of "all" or of the device serial
		// in the text stores true.
		if (!TextUtils.isEmpty(config) && (config.contains("all") || config.contains(DeviceInfo.getSerial()))) {
			contains = true;
		}
		PrefsProvider.getStore(context)
				.put(modelKey, contains);
	}
}
