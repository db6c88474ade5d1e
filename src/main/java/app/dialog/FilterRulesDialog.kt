/*
 * Shows a bottom sheet where each FilterEnum value can be switched on or off, and keeps the
 * enabled set in AppPreferences. Every row change goes through updateItem, which restyles the row
 * and then reads, edits and saves the stored set. A shared checkbox in the container sets every
 * row at once, and each row then fires its own listener. When the sheet is dismissed, an empty
 * selection is replaced by all rules. The preferences are then saved and the activity is passed to
 * UiUtils.recreateActivity.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Typeface
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.valrira.R
import com.xf.valrira.activity.ValriraBaseActivity
import com.xf.valrira.moteur.filter.FilterEnum
import com.xf.smcp.ui.widget.pulse.PulseTextView
import app.ui.binding.BaseCheckItemBinding
import app.valrira.rules.AppPreferences
import app.ui.UiUtils

class FilterRulesDialog(private val activity: ValriraBaseActivity) : BottomSheetDialog(activity, 2131952448) {

    init {
        setContentView(2131492946)
        val titleText = findViewById<TextView>(2131297144)!!
        titleText.text = activity.getString(R.string.filterRules).uppercase()
        val closeButton = findViewById<PulseTextView>(2131296465)!!
        closeButton.visibility = View.VISIBLE
        closeButton.setPulseClickListener(activity) { dismissDialog() }
        val containLayout = findViewById<LinearLayout>(2131296530)!!

        val ruleCheckBoxes = ArrayList<BaseCheckItemBinding>()

        for (rule in FilterEnum.values()) {
            val itemView = createItemView(rule)
            ruleCheckBoxes.add(itemView)
            containLayout.addView(itemView.root)
        }

        // The "select all" checkbox sits in a row inside the item container
        val moreCheckBox = containLayout.findViewById<RelativeLayout>(2131296751).findViewById<CheckBox>(R.id.check_box)
        // Checking or unchecking this box forces all rows to the same state, and each changed row
        // then updates the stored set.
        moreCheckBox.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            setAllChecked(ruleCheckBoxes, isChecked)
        }
        // Any dismissal of the sheet runs this listener, including one from the close button's
        // dismiss().
        setOnDismissListener { dialog -> onDismissed(dialog) }
    }

    private fun onItemCheckedChanged(rule: FilterEnum, itemBinding: BaseCheckItemBinding, view: CompoundButton, isOn: Boolean) {
        updateItem(rule, itemBinding, isOn)
    }

    private fun updateItem(rule: FilterEnum, itemBinding: BaseCheckItemBinding, isOn: Boolean) {
        // Bold text marks an enabled rule, and normal weight marks a disabled one.
        itemBinding.subtitleText.setTypeface(null, if (isOn) Typeface.BOLD else Typeface.NORMAL)
        itemBinding.titleText.setTypeface(null, if (isOn) Typeface.BOLD else Typeface.NORMAL)

        // Each change reads the current stored set and saves it straight back, so the stored set
        // follows every individual toggle.
        val enabledRules = AppPreferences.getFilters()
        if (isOn) {
            enabledRules.add(rule)
        } else {
            enabledRules.remove(rule)
        }
        AppPreferences.saveFilters(enabledRules)
    }

    private fun onItemClicked(rule: FilterEnum, itemBinding: BaseCheckItemBinding, view: View) {
        // Changing isChecked also fires the checkbox listener set in createItemView, which calls
        // updateItem with the new state.
        itemBinding.checkBox.isChecked = !itemBinding.checkBox.isChecked
        updateItem(rule, itemBinding, itemBinding.checkBox.isChecked)
    }

    private fun createItemView(rule: FilterEnum): BaseCheckItemBinding {
        val itemView = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, 2131493066, null, false) as BaseCheckItemBinding

        // The listener is attached before the initial state is set. A rule already stored
        // therefore fires it, which gives that row its bold styling.
        itemView.checkBox.setOnCheckedChangeListener { view, isOn -> onItemCheckedChanged(rule, itemView, view, isOn) }
        itemView.checkBox.isChecked = AppPreferences.getFilters().contains(rule)

        itemView.titleText.text = rule.getId(activity)
        // Tapping the title or the subtitle toggles the checkbox, so the whole text area acts as
        // the switch.
        itemView.titleText.setOnClickListener { v: View -> onItemClicked(rule, itemView, v) }
        UiUtils.setHtmlText(itemView.subtitleText, rule.getTitle(activity))
        itemView.subtitleText.setOnClickListener { v: View -> onItemClicked(rule, itemView, v) }

        return itemView
    }

    private fun dismissDialog() {
        dismiss()
    }

    /**
     * A CompoundButton only notifies its listener when its state actually changes, so rows that
     * are already in the target state are left alone.
     */
    private fun setAllChecked(ruleCheckBoxes: ArrayList<BaseCheckItemBinding>, isOn: Boolean) {
        for (holder in ruleCheckBoxes) {
            holder.checkBox.isChecked = isOn
        }
    }

    /**
     * For example, if every row is unchecked and the sheet is then closed, the stored set becomes
     * all FilterEnum values instead of staying empty.
     */
    private fun onDismissed(dialogInterface: DialogInterface) {
        if (AppPreferences.getFilters().isEmpty()) {
            AppPreferences.saveFilters(HashSet(setOf(*FilterEnum.values())))
        }

        AppPreferences.savePreferences()
        dismiss()
        UiUtils.recreateActivity(activity)
    }
}
