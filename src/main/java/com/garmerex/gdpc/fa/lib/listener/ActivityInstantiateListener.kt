/*
 * Registers one app-wide activity lifecycle callback that acts only when an activity is created:
 * if it is an AppCompatActivity whose simple class name is one of four fixed names, it enables
 * edge-to-edge drawing with white system icons and pads the root content view. The other lifecycle
 * callbacks are empty. startActivityListener has to be called with the Application before those
 * activities are created, or their creation is missed, and each extra call adds another callback,
 * so the work repeats.
 */
package com.garmerex.gdpc.fa.lib.listener

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.garmerex.gdpc.fa.lib.utils.EdgeToEdgeUtils

object ActivityInstantiateListener {
    fun startActivityListener(application: Application) {
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                // Matching uses the short class name only, so a class with one of these names in
                // any package is treated the same, and a class with another name is left alone.
                val activityName = activity::class.java.simpleName
                // Activities that are not AppCompatActivity are skipped even if their name
                // matches.
                if (activity is AppCompatActivity) {
                    when (activityName) {
                        "HelpCenterActivity" -> {
                            // The !! throws NullPointerException if the window has no
                            // android.R.id.content view.
                            val contentView =
                                activity.window.findViewById<View>(android.R.id.content)!!
                            // enableEdgeToEdgeWhiteIcons is an extension declared inside
                            // EdgeToEdgeUtils, so it is called inside with(EdgeToEdgeUtils).
                            with(EdgeToEdgeUtils) { activity.enableEdgeToEdgeWhiteIcons() }
                            EdgeToEdgeUtils.addBothPaddings(contentView)
                        }

                        "ViewArticleActivity" -> {
                            val contentView =
                                activity.window.findViewById<View>(android.R.id.content)!!
                            with(EdgeToEdgeUtils) { activity.enableEdgeToEdgeWhiteIcons() }
                            EdgeToEdgeUtils.addBothPaddings(contentView)
                        }

                        "RequestActivity" -> {
                            val contentView =
                                activity.window.findViewById<View>(android.R.id.content)!!
                            with(EdgeToEdgeUtils) { activity.enableEdgeToEdgeWhiteIcons() }
                            EdgeToEdgeUtils.addBothPaddings(contentView)
                        }

                        "RequestListActivity" -> {
                            val contentView =
                                activity.window.findViewById<View>(android.R.id.content)!!
                            with(EdgeToEdgeUtils) { activity.enableEdgeToEdgeWhiteIcons() }
                            EdgeToEdgeUtils.addBothPaddings(contentView)
                        }
                    }
                }

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }

        })
    }
}
