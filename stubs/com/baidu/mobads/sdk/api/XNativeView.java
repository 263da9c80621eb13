// Stand-in for the Baidu Mobads ad SDK, written from the calls of this project; not the vendor's code.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Video player of a native ad. render() shows the video's place and, having no video to play,
 * reports start and completion on the main thread; without a native item it reports an error.
 */
public class XNativeView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeResponse nativeItem;
    private INativeVideoListener videoListener;
    private boolean mute;
    private boolean showProgress;
    private int progressColor = Color.WHITE;
    private int progressBackground = Color.BLACK;
    private int progressHeightDp = 1;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
        this.nativeItem = item;
    }

    public void setNativeVideoListener(INativeVideoListener listener) {
        this.videoListener = listener;
    }

    public void setVideoMute(boolean mute) {
        this.mute = mute;
    }

    public void setShowProgress(boolean show) {
        this.showProgress = show;
    }

    public void setProgressBarColor(int color) {
        this.progressColor = color;
    }

    public void setProgressBackgroundColor(int color) {
        this.progressBackground = color;
    }

    public void setProgressHeightInDp(int dp) {
        this.progressHeightDp = dp;
    }

    public void render() {
        removeAllViews();
        if (nativeItem == null) {
            handler.post(() -> {
                if (videoListener != null) {
                    videoListener.onError();
                }
            });
            return;
        }
        View screen = new View(getContext());
        screen.setBackgroundColor(Color.BLACK);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (showProgress) {
            View bar = new View(getContext());
            bar.setBackgroundColor(progressBackground);
            int height = Math.round(progressHeightDp * getResources().getDisplayMetrics().density);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            params.gravity = android.view.Gravity.BOTTOM;
            addView(bar, params);
            bar.setForeground(new android.graphics.drawable.ColorDrawable(progressColor));
        }
        handler.post(() -> {
            if (videoListener != null) {
                videoListener.onRenderingStart();
                videoListener.onCompletion();
            }
        });
    }
}
