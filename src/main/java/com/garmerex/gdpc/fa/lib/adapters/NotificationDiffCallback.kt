package com.garmerex.gdpc.fa.lib.adapters

import androidx.recyclerview.widget.DiffUtil

import com.garmerex.gdpc.fa.lib.models.Notification

/**
 * Notifications are the same item when their ids match, and unchanged when their fields are equal.
 */
class NotificationDiffCallback : DiffUtil.ItemCallback<Notification>() {
    override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
        // Matching by id lets a changed notification update in place rather than be removed and
        // inserted.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
        return oldItem == newItem
    }
}
