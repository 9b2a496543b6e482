/*
 * Resolves an emergency phone number, with a country name to show beside it, and opens the phone
 * dialler for a number. getEmergencyContacts matches the explicit or saved country code against
 * the manifest's countries. If that country has an emergency number, it returns the number and the
 * country's ISO display name in the app language. Otherwise it falls back to the number of the
 * user's national society country. goToDialling hands a number to the dialler and returns an
 * analytics object only when something was dialled.
 */
package com.garmerex.gdpc.fa.lib.utils

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.data.preferences.GlobalSharedPrefs
import com.garmerex.gdpc.fa.lib.getIsoCountryByCode
import com.garmerex.gdpc.fa.lib.models.bundle.CountryBundleObject
import java.util.Locale

fun getEmergencyContacts(
    manifest: Manifest,
    currentLocationCode: String? = null
): Pair<String?, String?> = with(manifest) {
    // An explicit location code takes precedence over the country saved in the user preferences.
    val countryCode = currentLocationCode ?: GlobalSharedPrefs.userPrefs.countryCode
    val currentCountryObject =
        countries.firstOrNull { it.code == countryCode }
    // The fallback below runs both when no country matches and when the matched country has no
    // emergency number.
    return currentCountryObject?.emergencyNumber?.let { emergencyNumber ->
        val nationalSocietyCountryName =
            getIsoCountryByCode(currentCountryObject.code)?.getDisplayCountry(Locale(Localisation.appLanguage))
        emergencyNumber to nationalSocietyCountryName
    } ?: run {
        val countryName = countryCode?.run { getIsoCountryByCode(this)?.getDisplayCountry(Locale(Localisation.appLanguage)) }
        val countryObjectFromBundle =
            countryCode?.run { countryName?.run { CountryBundleObject(this, countryCode, null, null) } }
        val nationalSociety =
            getNationalSociety(getUserSharedPrefs(context).nationalSocietyId)
        val nationalSocietyCountry = nationalSociety?.country
        // A name derived from the location code wins; the national society country name is used
        // only when that lookup gave null or an empty name.
        val nationalSocietyCountryName =
            if (countryObjectFromBundle?.name.isNullOrEmpty()) nationalSocietyCountry?.name
            else countryObjectFromBundle?.name
        // The number always comes from the national society country here, so an unmatched country
        // can be shown with another country's number.
        nationalSocietyCountry?.emergencyNumber to nationalSocietyCountryName
    }
}

fun Fragment.goToDialling(contactNumber: String?): DiallingAnalytics? {
    // ACTION_DIAL only prefills the dialler and places no call; a null or empty number starts
    // nothing and returns null.
    return if (!contactNumber.isNullOrEmpty()) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$contactNumber")
        startActivity(intent)

        //Return the Dialling Analytics object
        DiallingAnalytics(contactNumber)
    } else {
        null
    }
}
