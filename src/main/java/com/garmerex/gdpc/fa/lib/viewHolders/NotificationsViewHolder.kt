/*
 * Binds one notification row with a title, a body and a relative send time. Taps on the row or on
 * its delete button go to the two callbacks, and each callback is given the notification id as a
 * string.
 */
package com.garmerex.gdpc.fa.lib.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.databinding.NotificationListItemBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.models.Notification
import com.garmerex.gdpc.fa.lib.utils.DateTimeUtils
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import java.util.Locale

class NotificationsViewHolder(
    val binding: NotificationListItemBinding,
    private val onDelete: (String) -> Unit,
    private val onClick: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun populate(model: Notification) {
        with(binding) {
            title.text = model.title
            body.text = model.description

            // Time is only set when a send time and a stored country code both exist; otherwise
            // it is empty.
            time.text = null
            model.sentAtTime?.let { date ->
                val countryCode = getUserSharedPrefs(root.context).getString("country", null)
                if (countryCode != null) {
                    // The display locale joins the app language with the stored country, e.g. "en"
                    // and "GB" give en_GB.
                    val locale = Locale(Localisation.appLanguage, countryCode)
                    time.text = DateTimeUtils.getDisplayTimeDifferenceFromNow(date, locale)
                }
            }

            // Only the delete button's accessibility description is localised; the title and body
            // are shown as stored.
            deleteButton.contentDescription = Localisation.get("NOTIFICATION_BUTTON_DELETE")

            deleteButton.setOnClickListener {
                onDelete(model.id.toString())
            }

            root.setOnClickListener {
                onClick(model.id.toString())
            }
        }
    }
}
