/*
 * Lets the user pick a Bearing labelled by its string resource; picking one only switches the
 * activity's tab, with nothing saved and no recreation.
 */
package com.xf.valrira.activity

import com.xf.valrira.R
import app.regle.view.Bearing
import selector.VueSelectorBase

class ResourceChoiceSpinner(private val activity: RegleVueOnActivity, value: Bearing, values: Array<Bearing>) :
    VueSelectorBase<Bearing>(activity, value, values, R.id.spinner_view, "Vue") {

    override fun onPrepare() {
    }

    fun labelFor(aValue: Bearing): String {
        return activity.getString(aValue.nameId)
    }

    override fun toLabel(o: Any?): String {
        // The cast throws for null or for any item that is not a Bearing.
        val nl = o as Bearing
        return labelFor(nl)
    }

    override fun onSelected() {
        activity.selectTab(get())
    }

    override fun setupView() {
        bindView(R.id.spinner_view, true, R.color.view_background)
    }
}
