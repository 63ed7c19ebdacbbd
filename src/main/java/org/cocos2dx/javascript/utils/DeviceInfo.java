package org.cocos2dx.javascript.utils;

import android.text.TextUtils;

import org.cocos2dx.javascript.http.Api;

import java.util.UUID;

/**
 * The device id sent as Client-Device: the stored one, or a new random id that is stored for the
 * next requests.
 */
public class DeviceInfo {
    public static String getDeviceInfo(String stored) {
        if (!TextUtils.isEmpty(stored)) {
            return stored;
        }
        String deviceId = UUID.randomUUID().toString();
        SpUtils.getInstance().putString(Api.Client_Device, deviceId);
        return deviceId;
    }
}
