package com.garmerex.gdpc.fa.lib.utils

/**
 * Notification id used for cross-border notifications.
 */
const val CROSS_BORDER_NOTIFICATION_ID = 35243
