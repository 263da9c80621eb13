/*
 * Callback that receives a non-null AdResultCallback through onAdLoad.
 */
package app.ad.api;

import androidx.annotation.NonNull;

import app.ad.callback2.AdResultCallback;

/**
 * 加载广告回调
 */
public interface AdLoadCallback {

    public void onAdLoad(@NonNull AdResultCallback callback);

}
