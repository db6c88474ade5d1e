/*
 * Lets the user pick a SeaState from a selector; picking one saves it to preferences, shows an
 * update snackbar for 10000 ms and recreates the activity. Labels are each value's toString, cut
 * down by truncateWords with a limit of 15.
 */
package com.xf.valrira.activity

import com.xf.valrira.R
import app.valrira.rules.AppPreferences
import app.sea.scene.SeaState
import selector.VueSelectorBase
import app.ui.UiUtils

class ShortTextSpinner(private val activity: RegleVueOnActivity, value: SeaState, values: Array<SeaState>, label: String) :
    VueSelectorBase<SeaState>(activity, value, values, R.id.spinner_msg, label) {

    override fun onPrepare() {

    }

    fun shortLabelFor(aValue: SeaState): String {
        return UiUtils.truncateWords(aValue.toString(), 15)
    }

    override fun toLabel(o: Any?): String {
        // The cast throws for null or for any non-SeaState item.
        val state = o as SeaState
        return shortLabelFor(state)
    }

    override fun onSelected() {
        AppPreferences.saveRendererMer(get())

        UiUtils.showSnackbarWithColor(activity, activity.getString(R.string.update), 10000)
        UiUtils.recreateActivity(activity)
    }

    override fun setupView() {
        bindView(R.id.spinner_msg, true, R.color.view_background)
    }
}
