package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JiGuang JVerification's pre-login listener (vendor SDK, not served).
 */
public interface PreLoginListener {
    void onResult(int code, String content);
}
