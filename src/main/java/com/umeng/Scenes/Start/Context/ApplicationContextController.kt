/*
 * Lifecycle callbacks keep a shared list of created activities and remember the last resumed one.
 * Each resume runs every resume listener. OnApplicationFocus is true from a resume until the next
 * pause.
 */
package com.umeng.Scenes.Start.Context

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.umeng.Infrastructure.Contexts.Units.App.AppManagerDelegates

/**
 * Tracks the activities: the main one is the first created and not destroyed, the current one
 * the last resumed.
 */
class ApplicationContextController : Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Kept in the companion so every instance and the static MainContext see one list.
         */
        private val activities = ArrayList<Activity>()

        @JvmStatic
        fun MainContext(): Activity? {
            return activities.firstOrNull()
        }
    }

    private var current: Activity? = null

    var OnApplicationFocus = false

    fun MainContext1(): Activity? {
        return MainContext()
    }

    fun CurrentContext(): Activity? {
        return current
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        current = activity
        OnApplicationFocus = true
        // Iterates a copy so a listener can change the list while the listeners run.
        ArrayList(AppManagerDelegates.ResumeListeners).forEach { it.run() }
    }

    override fun onActivityPaused(activity: Activity) {
        OnApplicationFocus = false
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        // Cleared only when the destroyed activity is the current one; destroying another activity
        // keeps it.
        if (current == activity) current = null
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
