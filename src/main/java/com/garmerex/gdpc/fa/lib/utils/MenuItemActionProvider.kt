package com.garmerex.gdpc.fa.lib.utils

import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.fragments.SearchLocationFragment
import com.garmerex.gdpc.fa.fragments.TravellingAbroadFragment
import com.garmerex.gdpc.fa.lib.Localisation

class MenuItemActionProvider(
    private val activity: MainActivity,
    private val notificationActivityResult: ActivityResultLauncher<Intent>
) {
    /** The travelling abroad dialog gets the search fragment so it can act on it. */
    private val onTravellingAbroadCountry = { country: String, searchFragment: SearchLocationFragment ->
        TravellingAbroadFragment.newInstance(country, searchFragment).show(activity.supportFragmentManager, "")
    }

    init {
        // A search sheet that the system recreated gets its selection handler again.
        (activity.supportFragmentManager.findFragmentByTag(TAG) as? SearchLocationFragment)
            ?.onCountrySelected = onTravellingAbroadCountry
    }

    fun onChangeCountry(callback: () -> Unit) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(Localisation.get("POP_UP_CHANGE_COUNTRY_TITLE"))
        builder.setMessage(Localisation.get("POP_UP_CHANGE_COUNTRY_MESSAGE"))
        // The callback runs before dismiss, so it runs while the dialog is still showing.
        builder.setPositiveButton(Localisation.get("CONTINUE_BUTTON")) { dialog, _ ->
            callback()
            dialog.dismiss()
        }
        builder.setNegativeButton(Localisation.get("CANCEL_BUTTON")) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    fun moveToNotificationSettings(){
        // The result launcher lets the caller recheck notification permission after returning from
        // settings.
        notificationActivityResult.launch(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        )
    }

    fun travellingAbroad() {
        // The travelling abroad dialog is opened from the search callback.
        SearchLocationFragment.newInstance(onTravellingAbroadCountry).show(activity.supportFragmentManager, TAG)
    }

    companion object {
        /** Tag of the travelling abroad search sheet. */
        private val TAG = TravellingAbroadFragment::class.java.name + ".search"
    }
}
