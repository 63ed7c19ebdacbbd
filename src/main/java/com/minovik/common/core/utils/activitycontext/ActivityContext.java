/*
 * Tracks two things: the activity in front, through the activity lifecycle callbacks, and whether
 * the whole process is in the foreground, through the DefaultLifecycleObserver start and stop
 * calls. The activity is held weakly, so it does not keep a finished activity alive.
 */
package com.minovik.common.core.utils.activitycontext;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * Tracks the activity in front (registered by GravitySdkInitializer.init) and whether the app is
 * in the foreground (as a ProcessLifecycleOwner observer).
 */
public class ActivityContext implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Starts empty, so getCurrentActivity returns null until an activity is created; the garbage
     * collector can also clear it.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);
    /**
     * False until the first onStart; set only by the process lifecycle calls below.
     */
    private boolean foreground;

    public static ActivityContext getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final ActivityContext INSTANCE = new ActivityContext();
    }

    public Activity getCurrentActivity() {
        return current.get();
    }

    public boolean isForeground() {
        return foreground;
    }

    /**
     * Called as the process lifecycle, not a single activity, enters the started state.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        foreground = true;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        foreground = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // An activity becomes current as soon as it is created, before it is resumed.
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Setting it again on resume makes an earlier activity current again when the user returns
        // to it.
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compares by identity, so destroying a background activity leaves the current one in
        // place.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
