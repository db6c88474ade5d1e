/*
 * Lets the user pick a scene Visibility from a selector; picking one saves it to preferences,
 * shows an update snackbar for 10000 ms and recreates the activity. Labels are each value's
 * toString, cut down by truncateWords with a limit of 15.
 */
package com.xf.valrira.activity

import com.xf.valrira.R
import app.valrira.rules.AppPreferences
import app.sea.scene.Visibility as SceneVisibility
import selector.VueSelectorBase
import app.ui.UiUtils

class ObjectSpinner(private val activity: RegleVueOnActivity, value: SceneVisibility, values: Array<SceneVisibility>, label: String) :
    VueSelectorBase<SceneVisibility>(activity, value, values, R.id.spinner_objet, label) {

    override fun onPrepare() {

    }

    fun shortLabelFor(aValue: SceneVisibility): String {
        return UiUtils.truncateWords(aValue.toString(), 15)
    }

    override fun toLabel(o: Any?): String {
        // The cast throws for null or for any item that is not a Visibility.
        val visibility = o as SceneVisibility
        return shortLabelFor(visibility)
    }

    override fun onSelected() {
        AppPreferences.saveRendererVisibilite(get())
        UiUtils.showSnackbarWithColor(activity, activity.getString(R.string.update), 10000)
        UiUtils.recreateActivity(activity)
    }

    override fun setupView() {
        bindView(R.id.spinner_objet, true, R.color.view_background)
    }
}
