package app.ad;

public interface ResponseCallback {
    /**
     * 请求结果
     * @param success 是否成功
     * @param msg 错误信息
     */
    void onResponse(boolean success, String msg);
}
