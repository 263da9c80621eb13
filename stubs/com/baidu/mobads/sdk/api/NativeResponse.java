// Stand-in for the Baidu Mobads ad SDK, written from the calls of this project; not the vendor's code.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/** A loaded self-render ad: its material and the registration of its views. */
public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    int getMainPicWidth();

    int getMainPicHeight();

    String getBrandName();

    String getPublisher();

    long getAppSize();

    String getAppVersion();

    String getAppPermissionLink();

    String getAppPrivacyLink();

    MaterialType getMaterialType();

    /** 1 = landing page, 2 = download, 3 = deeplink with download. */
    int getAdActionType();

    String getActButtonString();

    /** 0..100 download progress, 101 downloaded, 102 paused, 103 installed, 104 failed. */
    int getDownloadStatus();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    enum MaterialType {
        NORMAL, VIDEO
    }

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
