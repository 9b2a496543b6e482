/*
 * Runs as a WorkManager job that takes one balanced-power location fix and hands it to
 * getNewCountryIfDifferent with onCountryChanged as the callback. doWork checks the
 * coarse-location permission first, then suspends until the location task succeeds or fails and
 * maps that outcome to the work result. The last notified country code is kept in the
 * cross_borders shared preferences, so onCountryChanged and setNotificationSent together send one
 * notification per change of country code.
 */
package com.garmerex.gdpc.fa.lib.services

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address

import androidx.core.app.ActivityCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.garmerex.gdpc.fa.lib.getNewCountryIfDifferent
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsHelper
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsParamName
import com.garmerex.gdpc.fa.lib.utils.NotificationController
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

class BackgroundLocationWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private val locationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    override suspend fun doWork(): androidx.work.ListenableWorker.Result {
        val coarseLocationPermissionResult = ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Without coarse-location permission the job fails at once instead of asking for a
        // location it cannot get.
        if (coarseLocationPermissionResult != PackageManager.PERMISSION_GRANTED) {
            return androidx.work.ListenableWorker.Result.failure()
        }
        val result = runCatching {
            // Bridges the Play services Task callbacks into the coroutine; the failure listener
            // resumes with the exception, which runCatching turns into a failed result.
            suspendCancellableCoroutine<Unit> { continuation ->
                locationClient.getCurrentLocation(
                    Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                    CancellationTokenSource().token
                )
                    .addOnSuccessListener { location ->
                        getNewCountryIfDifferent(context, location, ::onCountryChanged)
                        // Resumes only after getNewCountryIfDifferent returns, so any work it does
                        // synchronously finishes before the job reports success.
                        continuation.resume(Unit)
                    }
                    .addOnFailureListener { exception ->
                        continuation.resumeWithException(exception)
                    }
            }
        }
        return if (result.isSuccess) {
            androidx.work.ListenableWorker.Result.success()
        } else {
            androidx.work.ListenableWorker.Result.failure()
        }
    }

    private fun onCountryChanged(newCountry: Address?) {
        // Skips the notification when the stored code already matches: with FR stored, a DE
        // address notifies and stores DE, and a second DE fix does nothing.
        if (newCountry != null && context.getSharedPreferences("cross_borders", Context.MODE_PRIVATE)
                .getString("notification_sent", null) != newCountry.countryCode
        ) {
            NotificationController.sendCountryChangedNotification(context, newCountry)
            setNotificationSent(newCountry)
        }
    }

    private fun setNotificationSent(country: Address?) {
        val sharedPreferences = context.getSharedPreferences("cross_borders", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        AnalyticsHelper.setUserProperty(AnalyticsParamName.COUNTRY.title, country?.countryName)
        editor.putString("notification_sent", country?.countryCode)
        // Besides the country code, raises must_see_travelling_abroad; apply updates the in-memory
        // preferences at once and persists them in the background.
        editor.putBoolean("must_see_travelling_abroad", true)
        editor.apply()
    }
}
