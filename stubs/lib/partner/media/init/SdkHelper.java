// Stand-in for the vivo ad SDK (named lib.partner.media in this project), written from the calls of this project; not the vendor's code.
package lib.partner.media.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import lib.partner.media.config.RsaUtils;
import lib.partner.media.unified.error.SdkError;

/** SDK entry. init() succeeds for settings with a media id, on the main thread; no network. */
public final class SdkHelper {
    private static final SdkHelper INSTANCE = new SdkHelper();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context appContext;
    private RsaUtils config;

    private SdkHelper() {
    }

    public static SdkHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, RsaUtils sdkConfig, SdkInitCallback callback) {
        final boolean ok = context != null && sdkConfig != null && !TextUtils.isEmpty(sdkConfig.getMediaId());
        if (ok) {
            appContext = context.getApplicationContext();
            config = sdkConfig;
        }
        handler.post(() -> {
            if (callback == null) {
                return;
            }
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onFailure(new SdkError(SdkError.NO_MEDIA_ID, "media id is empty"));
            }
        });
    }
}
