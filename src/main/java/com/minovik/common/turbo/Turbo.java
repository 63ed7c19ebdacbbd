/*
 * Singleton client for a remote service, whose calls must run in a fixed order. init stores appId,
 * secretKey and sandbox and restores a cached user token, and register or registerGuest get a new
 * token from the server and persist it. reportEvent, reportAdEvent and collectDeviceInfo each
 * return without sending anything while the token is empty. Requests subscribe on RxSchedulers.IO
 * and deliver on MAIN. Ad events and device info are turned into JSON with Gson, AES-encrypted
 * with a key derived from secretKey, and sent in an AesProtectedBody; ad events also carry
 * timestamp and signature headers.
 */
package com.minovik.common.turbo;

import androidx.annotation.NonNull;

import com.minovik.common.core.api.beans.DeviceInfo;
import com.minovik.common.core.api.beans.ResultResponse;
import com.minovik.common.core.utils.DeviceCollector;
import com.minovik.common.core.utils.GsonHelper;
import com.minovik.common.core.utils.SystemUtil;
import com.minovik.common.turbo.beans.AdEvent;
import com.minovik.common.turbo.beans.AesProtectedBody;
import com.minovik.common.turbo.beans.HandleEvent;
import com.minovik.common.turbo.beans.RegisterBody;
import com.minovik.common.turbo.beans.RegisterResponseBody;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.AesUtil;
import app.util.StringUtil;
import app.util.KeyUtil;
import app.util.AppContext;
import app.util.ConfigPrefs;

import rx.RxSchedulers;

import v4.SignUtil;

import w4.TurboApi;

import callback.RegisterCallback;

public class Turbo {
    public static final String TAG = "Turbo";
    /**
     * After a successful registration, device info collection is scheduled after this 8-second
     * delay.
     */
    public static final long RETRY_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(8);

    public static final String USER_TOKEN_KEY = "turbo_user_token";
    public static final String DEVICE_INFO_UPLOADED_KEY = "turbo_device_info_uploaded";
    /**
     * The check uses >=, so a 63-character value passes and a 64-character value is rejected.
     */
    public static final int MAX_PARAM_LENGTH = 64;

    public String secretKey;
    public String appId;
    /**
     * True from the start of collection until the upload succeeds or fails; collectDeviceInfo
     * returns early while it is set.
     */
    public boolean deviceInfoUploading;
    /**
     * Empty until init restores it from ConfigPrefs or a registration succeeds.
     */
    public String userToken;
    public boolean sandbox;

    public static Turbo instance() {
        return InstanceHolder.getInstance();
    }

    public boolean hasUserToken() {
        return !StringUtil.isEmpty(userToken);
    }

    public void registerGuest(String receiverId, int platform, RegisterCallback listener) {
        // sandbox is false until init sets it, so calling this before init asks SystemUtil with
        // sandbox false.
        String deviceId = SystemUtil.getDeviceId(sandbox);
        // The name is "游客_" ("guest_", 3 characters) followed by the device id, so a device id of
        // 61 characters gives a 64-character name and register throws.
        String receiverName = "游客_" + deviceId;
        register(deviceId, receiverName, receiverId, platform, listener);
    }

    public void register(String deviceId, String receiverName, String receiverId, int platform, RegisterCallback listener) {
        // Validation throws on the caller's thread before any request is made, and the listener is
        // not called.
        if (StringUtil.isEmpty(deviceId) || StringUtil.isEmpty(receiverName) || StringUtil.isEmpty(receiverId)) {
            throw new IllegalArgumentException("参数为空，请检查参数");
        }
        if (deviceId.length() >= MAX_PARAM_LENGTH || receiverName.length() >= MAX_PARAM_LENGTH || receiverId.length() >= MAX_PARAM_LENGTH) {
            throw new IllegalArgumentException("参数长度不能超过" + MAX_PARAM_LENGTH);
        }
        TurboApi.getInstance().getService()
                .register(appId, new RegisterBody(deviceId, receiverName, receiverId, platform))
                .subscribeOn(RxSchedulers.IO)
                .observeOn(RxSchedulers.MAIN)
                .subscribe(response -> onRegisterResponse(listener, response)
                        , e -> onRegisterError(listener, e));
    }

    private void onRegisterResponse(RegisterCallback listener, ResultResponse<RegisterResponseBody> response) throws Exception {
        // A missing response or data is reported as a failure with a fixed message, and the stored
        // token is left unchanged.
        if (response == null || response.data == null) {
            if (listener != null) {
                listener.onFailed("net response error");
            }
            return;
        }
        this.userToken = response.data.getToken();
        // The token is persisted so that a later init can restore it without registering again.
        ConfigPrefs.putString2(USER_TOKEN_KEY, userToken);

        // collectDeviceInfo still skips the upload if the persisted done flag is set or an upload
        // is already running.
        AppContext.postDelayed(this::retryCollectDeviceInfo, RETRY_DELAY_MILLIS);

        if (listener != null) {
            listener.onSuccess();
        }
    }

    public static void onRegisterError(RegisterCallback listener, Throwable e) throws Exception {
        if (listener != null) {
            // e.getMessage() may be null and is passed on as it is.
            listener.onFailed(e.getMessage());
        }
        e.printStackTrace();
    }

    public void reportAdEvent(int adNetwork, int adSource, String adSlotId, String adSlotName, double adJson, int adCpm) {
        // If registration or init is missing, the event is dropped, not queued.
        if (StringUtil.isEmpty(userToken)) {
            return;
        }
        if (StringUtil.isEmpty(appId)) {
            return;
        }
        if (StringUtil.isEmpty(secretKey)) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        // The constructor takes adSource, slot id, slot name, adCpm and adJson in that order;
        // adNetwork stays out of the body and is passed to the request separately.
        AdEvent adEvent = new AdEvent(adSource, adSlotId, adSlotName, adCpm, adJson);
        String adEventJson = GsonHelper.getInstance().toJson(adEvent);
        long timestamp = System.currentTimeMillis();
        // The same timestamp value goes into both this header and the signature input.
        headers.put("timestamp", String.valueOf(timestamp));

        try {
            // The key is derived again on every call, and it is the ciphertext, not the plain
            // JSON, that gets signed along with the timestamp and secretKey.
            byte[] aesKey = KeyUtil.getAesKey(secretKey);
            String cipherText = AesUtil.encrypt(adEventJson, aesKey);
            String checkSign = SignUtil.sign(cipherText, timestamp, secretKey);
            headers.put("signature", checkSign);
            AesProtectedBody adEvent1 = new AesProtectedBody(cipherText);
            TurboApi.getInstance().getService()
                    .reportAdEvent(headers, appId, userToken, adNetwork, adEvent1)
                    .subscribeOn(RxSchedulers.IO)
                    .observeOn(RxSchedulers.MAIN)
                    .subscribe(Turbo::onAdEventSuccess, Turbo::onAdEventError);
        } catch (Exception e) {
            // A failure in key derivation, encryption, signing or request setup is logged, and the
            // event is dropped.
            e.printStackTrace();
        }
    }

    public static void onAdEventSuccess(ResultResponse<String> response) throws Exception {

    }

    public static void onAdEventError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    public void reportEvent(String code) {
        // Only the token is checked; unlike ad events, this body is neither encrypted nor signed.
        if (StringUtil.isEmpty(userToken)) {
            return;
        }
        TurboApi.getInstance().getService()
                .reportEvent(appId, userToken, new HandleEvent(code))
                .subscribeOn(RxSchedulers.IO)
                .observeOn(RxSchedulers.MAIN)
                .subscribe(Turbo::onEventSuccess, Turbo::onEventError);
    }

    public static void onEventSuccess(ResultResponse<String> response) throws Exception {

    }

    public static void onEventError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    public void init(@NonNull String secretKey, @NonNull String appId, boolean sandbox) {
        if (StringUtil.isEmpty(secretKey) || StringUtil.isEmpty(appId)) {
            throw new IllegalArgumentException("缺少参数，请检查");
        }
        this.secretKey = secretKey;
        this.appId = appId;
        this.sandbox = sandbox;
        // If no token was cached this is the empty string, so hasUserToken stays false until a
        // registration succeeds.
        this.userToken = ConfigPrefs.getString2(USER_TOKEN_KEY, "");
    }

    /**
     * synchronized so that two callers cannot both see deviceInfoUploading as false and start two
     * collections.
     */
    public synchronized void collectDeviceInfo() {
        if (StringUtil.isEmpty(userToken)) {
            return;
        }
        if (deviceInfoUploading) {
            return;
        }
        boolean deviceInfoUploaded = ConfigPrefs.getBoolean2(DEVICE_INFO_UPLOADED_KEY, false);
        if (deviceInfoUploaded) {
            return;
        }
        // The flag is set before collect so that later calls return early; only the upload
        // callbacks and the catch in uploadDeviceInfo clear it.
        deviceInfoUploading = true;
        DeviceCollector.getInstance().collect(sandbox, this::uploadDeviceInfo);
    }

    private void uploadDeviceInfo(DeviceInfo deviceInfo) {
        try {
            // Unlike ad events, device info is encrypted but has no signature or timestamp header.
            String deviceInfoJson = GsonHelper.getInstance().toJson(deviceInfo);
            byte[] aesKey = KeyUtil.getAesKey(secretKey);
            String cipherText = AesUtil.encrypt(deviceInfoJson, aesKey);

            TurboApi.getInstance().getService()
                    .uploadDeviceInfo(appId, userToken, new AesProtectedBody(cipherText))
                    .subscribeOn(RxSchedulers.IO)
                    .observeOn(RxSchedulers.MAIN)
                    .subscribe(this::onDeviceInfoUploaded, this::onDeviceInfoUploadError);
        } catch (Exception e) {
            e.printStackTrace();
            // Resetting the flag lets a later collectDeviceInfo call try again.
            deviceInfoUploading = false;
        }
    }

    private void retryCollectDeviceInfo() {
        // Passed as a method reference to AppContext.postDelayed after registration.
        collectDeviceInfo();
    }

    private void onDeviceInfoUploaded(ResultResponse<String> stringResultResponse) throws Exception {
        // The flag is persisted, so collectDeviceInfo skips the upload in later runs as well.
        ConfigPrefs.putBoolean2(DEVICE_INFO_UPLOADED_KEY, true);
        deviceInfoUploading = false;
    }

    private void onDeviceInfoUploadError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // The done flag is not set, so the next collectDeviceInfo call starts the upload again;
        // nothing here retries on its own.
        deviceInfoUploading = false;
    }

    /**
     * The instance is created when InstanceHolder is first initialized, and JVM class
     * initialization runs that only once, even if several threads call at the same time.
     */
    public static class InstanceHolder {
        private static final Turbo instance = new Turbo();

        private InstanceHolder() {
        }

        public static Turbo getInstance() {
            return InstanceHolder.instance;
        }
    }
}
