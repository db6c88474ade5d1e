/*
 * Stores the shape size set in the shape size dialog, resets the renderer's vessel so it uses the
 * new size, and shows the size read back from preferences.
 */
package com.xf.valrira.activity

import android.widget.TextView
import app.dialog.ShapeSizeDialog
import app.valrira.rules.AppPreferences

class ValueListener(
    private val activity: RegleVueOnActivity,
    private val valueText: TextView
) : ShapeSizeDialog.ShapeValueCallback {

    override fun onValueChange(value: Float) {
        AppPreferences.shapeSize = value
        AppPreferences.savePreferences()

        // renderer must be non-null here, or !! throws.
        activity.renderer!!.resetVessel()
        valueText.text = ShapeSizeDialog.Companion.formatShapeSize(AppPreferences.shapeSize)
    }
}
