/*
 * Runs as a background WorkManager job: if coarse location permission is held, it asks the fused
 * location client for one current fix and passes it to getNewCountryIfDifferent. A non-null
 * country it reports goes to onCountryChanged. That method sends a notification and records the
 * country code in the "cross_borders" preferences, unless the stored code already matches. doWork
 * returns before the location callback runs, so success only means the request was issued.
 */
package com.garmerex.gdpc.fa.lib.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garmerex.gdpc.fa.lib.getNewCountryIfDifferent
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsHelper
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsParamName
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource

class BgLocationWorker(val context: Context, param: WorkerParameters)
    : CoroutineWorker(context, param) {

    private val locationClient = LocationServices.getFusedLocationProviderClient(context)

    override suspend fun doWork(): Result {
        Log.d("TESTING", "Do work!")
        // Without coarse location the worker fails at once and asks for no location.
        if (ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Result.failure()
        }
        // The request runs asynchronously and is not awaited, so its listener fires after doWork
        // has returned.
        locationClient.getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, CancellationTokenSource().token)
                .addOnSuccessListener { location ->
                    getNewCountryIfDifferent(context, location) { country ->
                    if (country != null) {
                        onCountryChanged(country)
                    }
                    }
                }

        return Result.success()
    }

    /**
     * Called whenever a country change should occur
     */
    private fun onCountryChanged(newCountry : Address?) {
        val prefs = context.getSharedPreferences("cross_borders", Context.MODE_PRIVATE)
        // This is null until a notification has been recorded.
        val notificationSent = prefs.getString("notification_sent", null)

        // If the new country doesn't match the notification country, trigger the notification
        if (notificationSent != newCountry?.countryCode) {
            NotificationController.sendCountryChangedNotification(context, newCountry)
            // Storing the code makes later runs in the same country skip the notification.
            setNotificationSent(newCountry)
        }
    }

    /**
     * Update preferences to store the notification that has just been sent
     */
    private fun setNotificationSent(country: Address?) {
        val editor = context.getSharedPreferences("cross_borders", Context.MODE_PRIVATE).edit()
        AnalyticsHelper.setUserProperty(AnalyticsParamName.COUNTRY.title, country?.countryName)
        editor.putString("notification_sent", country?.countryCode)
        editor.putBoolean("must_see_travelling_abroad", true)
        // apply() writes the edits in the background, without reporting whether the write
        // succeeded.
        editor.apply()
    }
}
