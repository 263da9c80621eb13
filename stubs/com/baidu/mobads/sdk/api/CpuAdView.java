// Stand-in for the Baidu Mobads ad SDK, written from the calls of this project; not the vendor's code.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * The content feed view. requestData() reports an error for an empty app id; otherwise it shows a
 * plain page and reports the content and the ad among it as shown, on the main thread. No network.
 */
public class CpuAdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appsid;
    private final int channelId;
    private final CPUWebAdRequestParam requestParam;
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appsid, int channelId, CPUWebAdRequestParam requestParam,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appsid = appsid;
        this.channelId = channelId;
        this.requestParam = requestParam;
        this.listener = listener;
    }

    public void requestData() {
        if (TextUtils.isEmpty(appsid)) {
            handler.post(() -> {
                if (listener != null) {
                    listener.loadDataError("appsid is empty");
                }
            });
            return;
        }
        removeAllViews();
        View page = new View(getContext());
        page.setBackgroundColor(Color.WHITE);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            if (listener != null) {
                listener.onContentImpression("1");
                listener.onAdImpression("1");
            }
        });
    }

    /** Events of the content feed. */
    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdImpression(String impressionAdNums);

        void onAdClick();

        void onContentImpression(String impressionContentNums);

        void onContentClick();

        void onLpContentStatus(Map<String, Object> data);

        void onExitLp();
    }
}
