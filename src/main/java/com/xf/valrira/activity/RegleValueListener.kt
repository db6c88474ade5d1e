/*
 * Handles a new distance from the distance dialog: it stores the distance, re-zooms the renderer,
 * refreshes the current rule and updates the visible label.
 */
package com.xf.valrira.activity

import android.widget.TextView
import com.xf.valrira.ValriraApplication
import app.dialog.DistanceDialog
import app.valrira.rules.AppPreferences

class RegleValueListener(
    private val activity: RegleVueOnActivity,
    private val valueText: TextView
) : DistanceDialog.DistanceCallback {

    override fun onDistanceChanged(value: Float) {
        // The dialog value is divided by 1000 before it is stored and used for zoom, so 2500
        // becomes 2.5; the label below is formatted from the undivided value.
        val dist = value / 1000f
        AppPreferences.obsDistanceNm = dist
        AppPreferences.savePreferences()
        activity.renderer!!.setZoom( dist)

        // regleVue and renderer must both be non-null when the callback fires, or !! throws.
        val game = activity.regleVue!!
        val regle = game.getRule()

        ValriraApplication.updateRule(activity, regle, activity.renderer!!.view, activity.renderer)
        valueText.text = DistanceDialog.companion.formatDistance(activity, value)
    }
}
