/*
 * Setters only record their values under their own names, with several arguments kept as one list
 * in argument order, and build copies what was recorded; no value is checked or applied to any
 * screen, unlike the SDK, which lays out its one-tap login screen from these settings.
 */
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for NetEase Yidun QuickLogin's UnifyUiConfig (io.github.yidun:quicklogin, not served): the look of the
 * one-tap login screen, built by its Builder. Keeps the settings by name; the stand-in QuickLogin shows no screen.
 */
public class UnifyUiConfig {
    public final Map<String, Object> settings;
    public final List<View> customViews;

    private UnifyUiConfig(Builder builder) {
        settings = new HashMap<>(builder.settings);
        customViews = new ArrayList<>(builder.customViews);
    }

    /** Called back when a custom view on the login screen is clicked. */
    public interface CustomViewListener {
        void onClick(Context context, View view);
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder put(String key, Object value) {
            settings.put(key, value);
            return this;
        }

        public Builder setStatusBarColor(int value) {
            return put("statusBarColor", value);
        }

        public Builder setStatusBarDarkColor(boolean value) {
            return put("statusBarDarkColor", value);
        }

        public Builder setNavigationHeight(int value) {
            return put("navigationHeight", value);
        }

        public Builder setNavigationTitle(String value) {
            return put("navigationTitle", value);
        }

        public Builder setNavigationIcon(String value) {
            return put("navigationIcon", value);
        }

        public Builder setNavigationIconGravity(int value) {
            return put("navigationIconGravity", value);
        }

        public Builder setNavTitleBold(boolean value) {
            return put("navTitleBold", value);
        }

        public Builder setNavigationIconMargin(int value) {
            return put("navigationIconMargin", value);
        }

        public Builder setLogoIconDrawable(Drawable value) {
            return put("logoIconDrawable", value);
        }

        public Builder setLogoHeight(int value) {
            return put("logoHeight", value);
        }

        public Builder setLogoWidth(int value) {
            return put("logoWidth", value);
        }

        public Builder setLogoTopYOffset(int value) {
            return put("logoTopYOffset", value);
        }

        public Builder setHideLogo(boolean value) {
            return put("hideLogo", value);
        }

        public Builder setMaskNumberColor(int value) {
            return put("maskNumberColor", value);
        }

        public Builder setMaskNumberSize(int value) {
            return put("maskNumberSize", value);
        }

        public Builder setMaskNumberTopYOffset(int value) {
            return put("maskNumberTopYOffset", value);
        }

        public Builder setSloganSize(int value) {
            return put("sloganSize", value);
        }

        public Builder setSloganColor(int value) {
            return put("sloganColor", value);
        }

        public Builder setSloganTopYOffset(int value) {
            return put("sloganTopYOffset", value);
        }

        public Builder setLoginBtnText(String value) {
            return put("loginBtnText", value);
        }

        public Builder setLoginBtnTextColor(int value) {
            return put("loginBtnTextColor", value);
        }

        public Builder setLoginBtnBackgroundRes(String value) {
            return put("loginBtnBackgroundRes", value);
        }

        public Builder setLoginBtnWidth(int value) {
            return put("loginBtnWidth", value);
        }

        public Builder setLoginBtnHeight(int value) {
            return put("loginBtnHeight", value);
        }

        public Builder setLoginBtnTextSize(int value) {
            return put("loginBtnTextSize", value);
        }

        public Builder setLoginBtnBottomYOffset(int value) {
            return put("loginBtnBottomYOffset", value);
        }

        public Builder setPrivacyTextStart(String value) {
            return put("privacyTextStart", value);
        }

        public Builder setProtocolText(String value) {
            return put("protocolText", value);
        }

        public Builder setProtocolLink(String value) {
            return put("protocolLink", value);
        }

        public Builder setProtocol2Text(String value) {
            return put("protocol2Text", value);
        }

        public Builder setProtocol2Link(String value) {
            return put("protocol2Link", value);
        }

        public Builder setPrivacyTextEnd(String value) {
            return put("privacyTextEnd", value);
        }

        public Builder setPrivacyTextColor(int value) {
            return put("privacyTextColor", value);
        }

        public Builder setPrivacyProtocolColor(int value) {
            return put("privacyProtocolColor", value);
        }

        public Builder setPrivacySize(int value) {
            return put("privacySize", value);
        }

        public Builder setPrivacyBottomYOffset(int value) {
            return put("privacyBottomYOffset", value);
        }

        public Builder setPrivacyMarginLeft(int value) {
            return put("privacyMarginLeft", value);
        }

        public Builder setPrivacyMarginRight(int value) {
            return put("privacyMarginRight", value);
        }

        public Builder setPrivacyTextMarginLeft(int value) {
            return put("privacyTextMarginLeft", value);
        }

        public Builder setPrivacyTextGravityCenter(boolean value) {
            return put("privacyTextGravityCenter", value);
        }

        public Builder setPrivacyTextLayoutGravity(int value) {
            return put("privacyTextLayoutGravity", value);
        }

        public Builder setPrivacyCheckBoxWidth(int value) {
            return put("privacyCheckBoxWidth", value);
        }

        public Builder setPrivacyCheckBoxHeight(int value) {
            return put("privacyCheckBoxHeight", value);
        }

        public Builder setPrivacyState(boolean value) {
            return put("privacyState", value);
        }

        public Builder setHidePrivacySmh(boolean value) {
            return put("hidePrivacySmh", value);
        }

        public Builder setCheckedImageName(String value) {
            return put("checkedImageName", value);
        }

        public Builder setUnCheckedImageName(String value) {
            return put("unCheckedImageName", value);
        }

        public Builder setProtocolPageNavColor(int value) {
            return put("protocolPageNavColor", value);
        }

        public Builder setProtocolDialogMode(boolean value) {
            return put("protocolDialogMode", value);
        }

        public Builder setBackgroundImage(String value) {
            return put("backgroundImage", value);
        }

        public Builder setProtocolBackgroundImage(String value) {
            return put("protocolBackgroundImage", value);
        }

        public Builder setBackPressedAvailable(boolean value) {
            return put("backPressedAvailable", value);
        }

        public Builder setDialogMode(boolean dialogMode, int width, int height, int x, int y, boolean bottom) {
            return put("dialogMode", Arrays.asList(dialogMode, width, height, x, y, bottom));
        }

        public Builder setProtocolPageNavTitle(String cmcc, String cucc, String ctcc) {
            return put("protocolPageNavTitle", Arrays.asList(cmcc, cucc, ctcc));
        }

        public Builder setActivityTranslateAnimation(String enter, String exit) {
            return put("activityTranslateAnimation", Arrays.asList(enter, exit));
        }

        /**
         * Only the view is kept: id, type and listener are dropped, so no CustomViewListener is
         * ever called in this stub, whereas the SDK places the view by its type and calls the
         * listener back when the view is clicked.
         */
        public Builder addCustomView(View view, String id, int type, CustomViewListener listener) {
            customViews.add(view);
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(this);
        }
    }
}
