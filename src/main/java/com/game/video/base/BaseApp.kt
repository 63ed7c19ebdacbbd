/*
 * Stores the application in a companion property during onCreate and registers lifecycle callbacks
 * that track one activity. Creating or resuming an activity makes it current. Destroying that same
 * activity clears it. The activity is held weakly, so currentActivity returns null once it has
 * been collected.
 */
package com.game.video.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.multidex.MultiDexApplication
import java.lang.ref.WeakReference

/** The app's Application base: gives the application statically and knows the activity in front. */
open class BaseApp : MultiDexApplication() {

    companion object {
        /**
         * This is set in onCreate, and reading it through getApplication before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var app: Application

        @JvmStatic
        fun getApplication(): Application = app
    }

    /**
     * It is held weakly so that this Application-lived field never keeps a destroyed activity in
     * memory.
     */
    private var current: WeakReference<Activity>? = null

    /** The activity last created or resumed, while it lives. */
    fun currentActivity(): Activity? = current?.get()

    override fun onCreate() {
        super.onCreate()
        app = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                current = WeakReference(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                current = WeakReference(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Clears the field only when the destroyed activity is the tracked one; destroying
                // an activity behind it leaves current unchanged.
                if (current?.get() == activity) current = null
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
