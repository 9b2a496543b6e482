/*
 * Groups a request code, a Long time and an AlarmType; equality compares all three.
 */
package com.garmerex.gdpc.fa.lib.services.automationnotifications

data class Alarm(val requestCode: Int, val time: Long, val type: AlarmType)
