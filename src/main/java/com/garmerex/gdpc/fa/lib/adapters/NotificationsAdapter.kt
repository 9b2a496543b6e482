/*
 * Lists Notification items through ListAdapter, with NotificationDiffCallback deciding which rows
 * changed when a new list is submitted. Each holder is inflated from NotificationListItemBinding
 * and gets the delete and click callbacks, both taking a String. Binding hands the notification at
 * the position to the holder's populate.
 */
package com.garmerex.gdpc.fa.lib.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.garmerex.gdpc.fa.databinding.NotificationListItemBinding
import com.garmerex.gdpc.fa.lib.models.Notification
import com.garmerex.gdpc.fa.lib.viewHolders.NotificationsViewHolder

class NotificationsAdapter(
    private val onDelete: (String) -> Unit,
    private val onClick: (String) -> Unit
) : ListAdapter<Notification, NotificationsViewHolder>(
    NotificationDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationsViewHolder {
        val binding = NotificationListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Every holder gets the same two callbacks, so each row's delete and click go back to
        // whoever built the adapter.
        return NotificationsViewHolder(
            binding,
            onDelete,
            onClick
        )
    }

    override fun onBindViewHolder(holder: NotificationsViewHolder, position: Int) {
        val item = getItem(position)
        holder.populate(item)
    }
}
