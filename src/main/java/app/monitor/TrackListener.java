package app.monitor;

public interface TrackListener {

    /**
     * 事件回传
     *
     * @param category 事件标识
     * @param action   特定事件标识
     * @param label    事件标识相关信息
     */
    void onTrack(String category, String action, String label);

    void onStatus(int status);
}
