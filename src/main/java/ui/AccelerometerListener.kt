package ui

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlin.math.atan2
import kotlin.math.roundToInt

/** Turns the accelerometer's readings into the device's tilt in whole degrees, handed on when it changes. */
class AccelerometerListener : SensorEventListener {
    private var callback: ((Int) -> Unit)? = null
    private var degrees = Int.MIN_VALUE

    fun setCallback(callback: (Int) -> Unit) {
        this.callback = callback
    }

    override fun onSensorChanged(event: SensorEvent) {
        val tilt = Math.toDegrees(atan2(event.values[0].toDouble(), event.values[1].toDouble())).roundToInt()
        if (tilt != degrees) {
            degrees = tilt
            callback?.invoke(tilt)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
