package org.cocos2dx.javascript;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.game.video.App;
import com.game.video.utils.encrypt.AESSecretKey;

/**
 * What the game's classes read of their application. In the game's own build this was its
 * Application; here the Application is com.game.video.App, and this hands on to it.
 */
public class GameApp {
    /**
     * The app id the game's server knows this game by.
     */
    public static String appId = "com.cwcgq.android.video";
    /**
     * The request key the game sends as Client-Key: the app's own.
     */
    public static AESSecretKey aesSecretKey = App.getInstance().getAesKey();

    public static Application getApplication() {
        return App.getInstance();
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
