/*
 * Carries the options for loading one ad slot: the activity and optional container view, a size,
 * flags for auto loading, closing, fullscreen and forced refresh, a retry count and one key/value
 * extra. Setters return this for chaining. The backup accessors reuse the same fields. setBackup
 * stores the source and code as the extra, which also turns allowAutoLoad off, so isUseBackup
 * reports false afterwards.
 */
package ads.model;

import android.app.Activity;
import android.view.ViewGroup;

public class AdLoadParams {

    public String slotId;
    public int width;
    public int height;
    public boolean allowAutoLoad = true; //允许自动加载
    public boolean allowClose = true;   //允许关闭
    public String extraKey;
    public String extraValue;
    public ViewGroup container;

    public boolean fullscreen; //是否为全屏视频
    public boolean forceRefresh;  //强制刷新
    public boolean loaded = true;
    public int retryCount;
    public Activity activity;

    public AdLoadParams(Activity activity) {
        this.activity = activity;
    }

    public AdLoadParams(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public String getExtraKey() {
        return extraKey;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isAllowAutoLoad() {
        return allowAutoLoad;
    }

    public boolean isAllowClose() {
        return allowClose;
    }

    /**
     * True when there is no activity, or when the activity is destroyed or finishing.
     */
    public boolean isActivityDestroyed() {
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public AdLoadParams setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }

    public AdLoadParams setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public AdLoadParams setAllowAutoLoad(boolean allowAutoLoad) {
        this.allowAutoLoad = allowAutoLoad;
        return this;
    }

    public AdLoadParams setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
        return this;
    }

    /**
     * Turning allowAutoLoad off here is what makes isUseBackup false. A later
     * setAllowAutoLoad(true) makes it true again.
     */
    public AdLoadParams setExtra(String key, String value) {
        allowAutoLoad = false;
        extraKey = key;
        extraValue = value;
        return this;
    }

    public AdLoadParams setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public AdLoadParams setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        return this;
    }

    /**
     * Only ever sets the flag, so passing false leaves an earlier true in place.
     */
    public AdLoadParams setFullscreen(boolean fullscreen) {
        if (fullscreen) this.fullscreen = true;
        return this;
    }

    /**
     * 广告位 code，即 slotId
     */
    public String getAdCode() {
        return slotId;
    }

    /**
     * 兜底的来源和广告位，由 setBackup 设置
     */
    public String getBackupSource() {
        return extraKey;
    }

    public String getBackupCode() {
        return extraValue;
    }

    /**
     * 还没有用过兜底时可以兜底一次：setBackup 会关掉 allowAutoLoad
     */
    public boolean isUseBackup() {
        // Reads allowAutoLoad, so a new instance (true by default) allows a backup until setBackup
        // or setExtra is called.
        return allowAutoLoad;
    }

    public AdLoadParams setBackup(String source, String code) {
        return setExtra(source, code);
    }

    /**
     * 加载选项：是否强制刷新
     */
    public boolean getLoadOption() {
        return forceRefresh;
    }
}
