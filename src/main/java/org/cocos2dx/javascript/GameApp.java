package org.cocos2dx.javascript;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.game.video.utils.MmkvUtils;
import com.game.video.utils.encrypt.AESSecretKey;
import com.game.video.utils.encrypt.AESUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * What the game's classes read of their application. In the game's own build this was its
 * Application; here the Application is com.game.video.App, and the game runs in AppActivity, so
 * the application is reached through the engine's context.
 */
public class GameApp {
    /**
     * The app id the game's server knows this game by.
     */
    public static String appId = "com.cwcgq.android.video";
    /**
     * The request key the game sends as Client-Key: the app's own, made from the same seed.
     */
    public static AESSecretKey aesSecretKey = AESUtils.INSTANCE.generateAESKeys(256, MmkvUtils.INSTANCE.getString("IMAGE_INIT"));

    public static Application getApplication() {
        return (Application) Cocos2dxActivity.getContext().getApplicationContext();
    }

    private static PackageInfo packageInfo() {
        try {
            return getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVerCode() {
        return String.valueOf(packageInfo().versionCode);
    }

    public static String getVerName() {
        return packageInfo().versionName;
    }
}
