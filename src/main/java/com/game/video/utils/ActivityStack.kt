package com.game.video.utils

import android.app.Activity
import java.util.Stack

/** The app's live activities, in the order they were created. */
class ActivityStack {
    private val activities = Stack<Activity>()

    fun addActivity(activity: Activity) {
        if (!activities.contains(activity)) activities.push(activity)
    }

    /** Takes the activity off the stack; finishes it too when [finish] is true. */
    fun popActivity(activity: Activity, finish: Boolean) {
        activities.remove(activity)
        if (finish && !activity.isFinishing) activity.finish()
    }

    /** Finishes every activity on the stack. */
    fun removeAllActivity() {
        while (activities.isNotEmpty()) popActivity(activities.peek(), true)
    }
}
