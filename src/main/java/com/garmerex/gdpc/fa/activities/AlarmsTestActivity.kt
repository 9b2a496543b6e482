/*
 * Reads the alarms stored in the user preferences and writes one line per alarm type into three
 * text views, both when the screen opens and each time the refresh control is tapped.
 */
package com.garmerex.gdpc.fa.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garmerex.gdpc.fa.databinding.ActivityAlarmsTestBinding
import com.garmerex.gdpc.fa.lib.data.preferences.GlobalSharedPrefs
import com.garmerex.gdpc.fa.lib.services.automationnotifications.AlarmType
import java.util.Date

/**
 * Shows the state of the three reminder alarms as they are stored for restoring, refreshed on
 * request.
 */
class AlarmsTestActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAlarmsTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlarmsTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ctfClose.setOnClickListener { finish() }
        binding.ctfRefreshAlarmsState.setOnClickListener { showAlarmsState() }
        // Fills the views at start, without waiting for a tap on refresh.
        showAlarmsState()
    }

    private fun showAlarmsState() {
        binding.tvNotFinishedAlarm.text = getAlarmState(AlarmType.NOT_FINISHED_TOPIC)
        binding.tvExpiredBadgeAlarm.text = getAlarmState(AlarmType.REFRESH_TOPICS_KNOWLEDGE)
        binding.tvAppNotStartedAlarm.text = getAlarmState(AlarmType.LONG_TERM_APP_NO_LAUNCH)
    }

    private fun getAlarmState(type: AlarmType): String {
        // Takes the first stored alarm of this type, if there is one.
        val alarm = GlobalSharedPrefs.userPrefs.getAlarms().values.find { it.type == type }
        // The time is read as milliseconds since the epoch and printed in the device's time zone;
        // with no match the line reads, for example, "LONG_TERM_APP_NO_LAUNCH: not set".
        return "$type: " + (alarm?.let { Date(it.time).toString() } ?: "not set")
    }
}
