/*
 * Gathers optional user data from AMSDK and hands it to the GDT SDK's global settings before each
 * load. Location is added only when both longitude and latitude are present, stamped with the
 * current wall-clock time in milliseconds. The wxopenid value is added on its own.
 */
package com.minovik.common.admore.network.gdt;

import com.minovik.common.admore.AMSDK;
import com.minovik.common.core.utils.GsonHelper;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;

import app.util.StringUtil;

public class GDTHelper {
    private static final String TAG = "GDTHelper";

    public static void updatePrivacyInfo() {
        final HashMap<String, String> extraUserData = new HashMap<>();
        boolean update = false;
        if (!StringUtil.isEmpty(AMSDK.getLongitude())
                && !StringUtil.isEmpty(AMSDK.getLatitude())) {
            update = true;
            extraUserData.put("lng", AMSDK.getLongitude());
            extraUserData.put("lat", AMSDK.getLatitude());
            extraUserData.put("loc_time", String.valueOf(System.currentTimeMillis()));
        }

        if (!StringUtil.isEmpty(AMSDK.getWxOpenId())) {
            update = true;
            extraUserData.put("wxopenid", AMSDK.getWxOpenId());
        }

        // When nothing was found, the call leaves any data set earlier in place instead of
        // clearing it.
        if (update) {
            GsonHelper.getInstance().toJson(extraUserData);
            GlobalSetting.setExtraUserData(extraUserData);
        }
    }
}
