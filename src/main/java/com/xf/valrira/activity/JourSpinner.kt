/*
 * Lets the user pick a Skybox from a selector; picking one saves it together with the time of day
 * fixed at construction, shows an update snackbar for 10000 ms and recreates the activity.
 */
package com.xf.valrira.activity

import com.xf.valrira.R
import app.valrira.rules.AppPreferences
import app.sea.scene.Skybox
import app.sea.scene.TimeOfDay
import selector.VueSelectorBase
import app.ui.UiUtils

class JourSpinner(private val activity: RegleVueOnActivity, value: Skybox, private val timeOfDay: TimeOfDay, values: Array<Skybox>,
                  label: String) :
    VueSelectorBase<Skybox>(activity, value, values, R.id.spinner_bateau, label) {

    override fun onPrepare() {

    }

    fun shortLabelFor(aValue: Skybox): String {
        // The label is the sky's toString cut down by truncateWords with a limit of 15.
        return UiUtils.truncateWords(aValue.toString(), 15)
    }

    override fun toLabel(o: Any?): String {
        // The unchecked cast throws for null or for any non-Skybox item.
        val state = o as Skybox
        return shortLabelFor(state)
    }

    override fun onSelected() {
        // timeOfDay never changes after construction, so every save pairs the new sky with that
        // same time.
        AppPreferences.saveRendererCiel(get(), timeOfDay)

        UiUtils.showSnackbarWithColor(activity, activity.getString(R.string.update), 10000)
        UiUtils.recreateActivity(activity)
    }

    override fun setupView() {
        // setupView binds spinner_time, while the base constructor is given spinner_bateau.
        bindView(R.id.spinner_time, true, R.color.view_background)
    }
}
