package com.xf.valrira.activity

import android.widget.TextView
import dialog.ShapeSizeDialog
import app.valrira.rules.AppPreferences

class ValueListener(
    private val activity: RegleVueOnActivity,
    private val valueText: TextView
) : ShapeSizeDialog.Listener {

    override fun onValueChanged(value: Float) {
        AppPreferences.shapeSize = value
        AppPreferences.savePreferences()

        activity.renderer!!.resetVessel()
        valueText.text = ShapeSizeDialog.formatSize(AppPreferences.shapeSize)
    }
}
