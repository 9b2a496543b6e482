/*
 * Stands in for com.google.android.gms.location.FusedLocationProviderClient of Play services'
 * location library, which needs Google Play services on the device (see LocationServices here).
 * Compiled over the library's own interface, with the two calls the app makes, answered by
 * Android's LocationManager: the newest last known location of the enabled providers, and a new
 * location from the network provider, else GPS.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.CancellationSignal;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {

    private final Context context;
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest location that an enabled provider last knew; null when none knows one. */
    public Task<Location> getLastLocation() {
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return Tasks.forResult(newest);
    }

    /**
     * A new location from the network provider, else GPS; null when neither is enabled or none
     * comes in time. Every priority is served the same way.
     */
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER
                : locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
        if (provider == null) return Tasks.forResult(null);
        TaskCompletionSource<Location> result = new TaskCompletionSource<>();
        CancellationSignal cancellationSignal = new CancellationSignal();
        // Unlike Play services, which accepts a null token, this stub calls a method on it, so a
        // null token throws here.
        cancellationToken.onCanceledRequested(cancellationSignal::cancel);
        LocationManagerCompat.getCurrentLocation(locationManager, provider, cancellationSignal,
                ContextCompat.getMainExecutor(context), result::trySetResult);
        return result.getTask();
    }
}
