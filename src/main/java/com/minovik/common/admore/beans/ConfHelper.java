package com.minovik.common.admore.beans;

import com.minovik.common.core.utils.GsonHelper;

import app.util.StringUtil;

public class ConfHelper {
    /**
     * The settings in an ad source's conf JSON; null when it has none or is not valid JSON.
     */
    public static AdSourceConf getAdSourceConfig(String conf) {
        if (StringUtil.isEmpty(conf) || !GsonHelper.getInstance().isValidJson(conf)) {
            return null;
        }
        return GsonHelper.getInstance().fromJson(conf, AdSourceConf.class);
    }
}
