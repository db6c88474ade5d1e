package com.xf.valrira.activity

import android.widget.TextView
import dialog.AmbientLightDialog
import app.valrira.rules.AppPreferences

class SliderTextListener(private val activity: RegleVueOnActivity, private val valueText: TextView) : AmbientLightDialog.Listener {

    override fun onValueChanged(value: Float) {
        AppPreferences.saveAmbientLight(value)
        val renderer = activity.renderer!!
        renderer.updateWorldScale()
        valueText.text = AmbientLightDialog.formatValue(AppPreferences.ambientLight)
    }
}
