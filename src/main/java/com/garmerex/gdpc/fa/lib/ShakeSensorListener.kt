package com.garmerex.gdpc.fa.lib

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Listens to the accelerometer of its [handler] and reports a shake of the device, which opens the
 * style guide.
 */
class ShakeSensorListener private constructor(private val handler: StyleGuideHandler) : SensorEventListener {

    interface StyleGuideHandler {
        var sensorManager: SensorManager
        fun registerListener()
        fun unregisterListener()
        fun onShakeDetected()
    }

    companion object {
        /** Acceleration, in multiples of gravity, that counts as a shake. */
        private const val SHAKE_THRESHOLD_GRAVITY = 2.7f

        fun createInstance(handler: StyleGuideHandler) = ShakeSensorListener(handler)
    }

    fun registerListener() {
        // Without an accelerometer nothing is registered, and no shake is ever reported.
        handler.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            handler.sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    fun unregisterListener() {
        handler.sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Values are scaled to multiples of gravity, so a device at rest reads about 1.
        val (x, y, z) = event.values.map { it / SensorManager.GRAVITY_EARTH }
        // This fires on every sample above 2.7 g, so one shake can be reported several times.
        if (sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD_GRAVITY) {
            handler.onShakeDetected()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
