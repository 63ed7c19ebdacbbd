package app.ads3;

/**
 * Receives the result of a load: either the loaded ad or an error message.
 */
public interface AdLoadCallback {
    /**
     * 广告加载成功
     *
     * @param newAd 广告
     */
    void onLoaded(AdLoadInfo newAd);

    /**
     * 广告加载失败
     *
     * @param msg 错误信息
     */
    void onFailed(String msg);
}
