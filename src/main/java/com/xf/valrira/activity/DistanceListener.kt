/*
 * Stores the height picked in a height dialog, then re-applies the renderer zoom from the stored
 * distance and seeks the activity to the new height.
 */
package com.xf.valrira.activity

import app.dialog.HeightDialog
import app.valrira.rules.AppPreferences

class DistanceListener(private val activity: RegleVueOnActivity) : HeightDialog.HeightCallback {

    override fun onHeightChanged(value: Float) {
        AppPreferences.obsHeightMeters = value
        AppPreferences.savePreferences()
        // The zoom uses the saved distance, not the new height; renderer must be non-null here, or
        // !! throws.
        activity.renderer!!.setZoom(AppPreferences.obsDistanceNm)
        activity.seek(value)
    }
}
