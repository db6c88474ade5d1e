/*
 * Stores the ambient light value set in the light dialog, asks the renderer to update its world
 * scale and shows the stored value as a percentage.
 */
package com.xf.valrira.activity

import android.widget.TextView
import app.dialog.LightDialog as AmbientLightDialog
import app.valrira.rules.AppPreferences

class SliderTextListener(private val activity: RegleVueOnActivity, private val valueText: TextView) : AmbientLightDialog.LightValueCallback {

    override fun onValueChange(value: Float) {
        AppPreferences.saveAmbientLight(value)
        val renderer = activity.renderer!!
        renderer.updateWorldScale()
        // The label is read back from preferences after saving, so it shows what saveAmbientLight
        // kept rather than the raw argument.
        valueText.text = AmbientLightDialog.Companion.formatPercent(AppPreferences.getAmbientLight())
    }
}
