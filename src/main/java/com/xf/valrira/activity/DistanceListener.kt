package com.xf.valrira.activity

import dialog.HeightDialog
import app.valrira.rules.AppPreferences

class DistanceListener(private val activity: RegleVueOnActivity) : HeightDialog.Listener {

    override fun onValueChanged(value: Float) {
        AppPreferences.obsHeightMeters = value
        AppPreferences.savePreferences()
        activity.renderer!!.setZoomAndHeightFromSeekBar()
        activity.seek(value)
    }
}
