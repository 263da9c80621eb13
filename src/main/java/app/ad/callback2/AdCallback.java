package app.ad.callback2;

/**
 * 广告加载回调的公共类型
 * <p>
 * AdLoader 按广告类型把它转换成 RewardVideoCallback 或 FullScreenVideoCallback 再回调。
 */
public interface AdCallback {
}
