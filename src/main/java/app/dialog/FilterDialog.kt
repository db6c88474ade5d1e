/*
 * Shows a bottom sheet that offers every FilterEnum value as a tappable row and reports the chosen
 * one to the caller. The constructor inflates the sheet, sets the title in upper case and builds
 * one row per value. A row tap hands that value to the listener and then closes the sheet. The
 * close button only dismisses, so the listener is not called.
 */
package app.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.valrira.R
import com.xf.valrira.activity.ValriraBaseActivity
import com.xf.valrira.moteur.filter.FilterEnum
import com.xf.smcp.ui.widget.pulse.PulseTextView
import app.ui.binding.BaseHeaderBinding

class FilterDialog(private val activity: ValriraBaseActivity, private val selectedCallback: OnFilterSelectedListener<FilterEnum>) : BottomSheetDialog(activity, 2131952448) {

    init {
        setContentView(2131492938)
        val titleText = findViewById<TextView>(2131297144)!!
        titleText.text = activity.getString(R.string.linkRules).uppercase()
        val closeButton = findViewById<PulseTextView>(2131296465)!!
        closeButton.visibility = View.VISIBLE
        closeButton.setPulseClickListener(activity) { dismissDialog() }
        val containLayout = findViewById<LinearLayout>(2131296530)!!

        // Rows follow the order returned by values(), so the list order matches the enum's
        // declaration order.
        for (rule in FilterEnum.values()) {
            containLayout.addView(createItemView(rule).root)
        }
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun createItemView(filter: FilterEnum): BaseHeaderBinding {
        val itemView = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, 2131493065, null, false) as BaseHeaderBinding

        itemView.titleText.text = filter.getId(context)
        itemView.subtitleText.text = filter.getTitle(itemView.subtitleText.context)

        // The listener runs before dismiss(), so the callback still sees the sheet open.
        itemView.root.setOnClickListener { view: View -> onItemClicked(filter, view) }

        return itemView
    }

    private fun onItemClicked(rule: FilterEnum, view: View) {
        selectedCallback.onSelected(rule)
        dismiss()
    }

    /**
     * Declared as a fun interface so callers can pass a lambda as the listener.
     */
    fun interface OnFilterSelectedListener<T> {
        fun onSelected(rule: T)
    }
}
