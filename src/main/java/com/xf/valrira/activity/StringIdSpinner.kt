/*
 * Lets the user pick a BoatType labelled by its string resource, cut down to 15 by truncateWords.
 * Picking one saves the type for the current rule's vessel, shows an update snackbar for 10000 ms
 * and recreates the activity.
 */
package com.xf.valrira.activity

import app.boat.BoatType
import com.xf.valrira.R
import app.valrira.rules.AppPreferences
import selector.VueSelectorBase
import app.ui.UiUtils

class StringIdSpinner(private val activity: RegleVueOnActivity, value: BoatType, values: Array<BoatType>, label: String) :
    VueSelectorBase<BoatType>(activity, value, values, R.id.spinner_bateau, label) {

    override fun onPrepare() {

    }

    fun shortLabelFor(aValue: BoatType): String {
        return UiUtils.truncateWords(activity.getString(aValue.nameResId), 15)
    }

    override fun toLabel(o: Any?): String {
        // The cast throws for null or for any item that is not a BoatType.
        val boatType = o as BoatType
        return shortLabelFor(boatType)
    }

    override fun onSelected() {
        val game = activity.regleVue!!
        // The boat type is saved against getNavire of the current rule, so regleVue must be
        // non-null or !! throws.
        AppPreferences.saveRendererVessel(game.getRule().getNavire(), get())
        UiUtils.showSnackbarWithColor(activity, activity.getString(R.string.update), 10000)
        UiUtils.recreateActivity(activity)
    }

    override fun setupView() {
        bindView(2131165411, true, R.color.view_background)
    }
}
