/*
 * Asks for and acts on location permission for the main activity. When background location is
 * granted, it schedules a unique periodic background location job; otherwise it shows a rationale
 * dialog at most once, and the dialog's result opens the app's system settings page. Returning
 * from settings rechecks the permission, reruns the scheduling path and sends a location-shared
 * analytics event. The controller must be built before the activity reaches the started state,
 * because its field initializer registers an activity result launcher.
 */
package com.garmerex.gdpc.fa.lib.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.fragments.BackgroundLocationFragment
import com.garmerex.gdpc.fa.lib.services.BackgroundLocationWorker
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsEventName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CrossBordersController(private val context: MainActivity) {
    /**
     * Stops the rationale from showing twice within this instance, while the stored preference
     * below covers later launches.
     */
    private var locationFragmentRequestShowed = false

    /**
     * Declared before the init block so the launcher already exists when registerLocationDetection
     * sets up the listener that launches it.
     */
    private val settingsResult =
        context.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Either background or coarse location counts as granted here, though the scheduling
            // branch below checks background location alone.
            if (!isLocationGranted(context)) {
                return@registerForActivityResult
            } else {
                registerLocationDetection()
                sendEvent(AnalyticsEventName.LOCATION_SHARED)
            }
        }

    init {
        registerLocationDetection()
    }

    private fun isLocationGranted(context: Context?): Boolean {
        return context != null && (
                (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
                )
    }


    private fun registerLocationDetection() {
        val locationRequested =
            context.getSharedPreferences("cross_borders", Context.MODE_PRIVATE)
                .getBoolean("location_permission_requested", false)
        if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        ) {
            // The permission is already granted
            context.lifecycleScope.launch(Dispatchers.IO) {
                // 15 minutes, the shortest interval WorkManager allows for periodic work.
                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    "BgLocationWorker1",
                    ExistingPeriodicWorkPolicy.KEEP,
                    PeriodicWorkRequest.Builder(
                        BackgroundLocationWorker::class.java,
                        PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS,
                        TimeUnit.MILLISECONDS
                    )
                        .build()
                )
            }
        } else {
            if (locationFragmentRequestShowed || locationRequested) return
            locationFragmentRequestShowed = true
            // The stored flag is written before the dialog is shown, so a dismissed dialog is
            // still never offered again on later launches.
            context.getSharedPreferences("cross_borders", Context.MODE_PRIVATE).edit()
                .putBoolean("location_permission_requested", true).apply()
            val rationale = BackgroundLocationFragment()
            rationale.show(context.supportFragmentManager, "BackgroundLocationFragment")
            // The activity is the lifecycle owner, so results are delivered only while it is at
            // least started. Any result on this key opens the settings page, whatever its bundle
            // holds.
            context.supportFragmentManager.setFragmentResultListener(
                "BackgroundLocationFragmentRequest",
                context
            ) { _, _ ->
                val intent: Intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data =
                        Uri.fromParts("package", "com.garmerex.gdpc.fa", null)
                }
                settingsResult.launch(intent)
            }
        }
    }
}
