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
        // The travelling abroad dialog is opened from the search callback and gets the search
        // fragment so it can act on it.
        SearchLocationFragment.newInstance { country, searchFragment ->
            TravellingAbroadFragment.newInstance(country, searchFragment).show(activity.supportFragmentManager, "")
        }.show(activity.supportFragmentManager, "")
    }
}
