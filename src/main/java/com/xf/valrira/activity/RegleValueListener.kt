package com.xf.valrira.activity

import android.widget.TextView
import com.xf.valrira.ValriraApplication
import dialog.DistanceDialog
import app.valrira.rules.AppPreferences

class RegleValueListener(
    private val activity: RegleVueOnActivity,
    private val valueText: TextView
) : DistanceDialog.Listener {

    override fun onValueChanged(value: Float) {
        val dist = value / 1000f
        AppPreferences.obsDistanceNm = dist
        AppPreferences.savePreferences()
        activity.renderer!!.setZoom( dist)

        val game = activity.getCurrentGame()!!
        val regle = game.getRule()

        ValriraApplication.updateRule(activity, regle, activity.renderer!!.seaScene, activity.renderer)
        valueText.text = DistanceDialog.formatValue(activity, value)
    }
}
