/*
 * Stands in for com.google.android.gms.location.LocationServices of Play services' location
 * library (com.google.android.gms:play-services-location): the real one connects to Google Play services,
 * which a device without them (Robolectric) does not have, so its location calls fail with
 * "API: LocationServices.API is not available on this device". Compiled over the library's own
 * class; gives the app a fused location client that asks Android's LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
