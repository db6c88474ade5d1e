/*
 * Draws each Skybox entry of the weather menu as a text-only row and bolds the entry the selector
 * currently holds.
 */
package app.ui.scene

import android.graphics.Typeface
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.sea.scene.Skybox
import app.ui.binding.TextImageBinding
import com.xf.valrira.R
import com.xf.valrira.activity.ValriraBaseActivity
import selector.VueSelectorBase
import selector.ItemRenderer

class WeatherRenderer(activity: ValriraBaseActivity, selector: VueSelectorBase<*>) :
    ItemRenderer(activity, selector) {
    init {
        val title = activity.getString(R.string.weather)
        setTitle(title)
    }

    override fun getView(item: Any?, listener: View.OnClickListener?): View {
        // Has no parent and is not attached, so every call builds a fresh row.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            activity.layoutInflater, R.layout.item_selectable, null, false
        ) as TextImageBinding

        // Uses equals, so an item equal to the selection also shows as selected.
        val isSelected = selector.get() == item
        binding.imageView.visibility = View.GONE

        val textView = binding.titleText
        textView.setPadding(0, 0, 0, 0)
        if (isSelected) {
            textView.setTypeface(null, Typeface.BOLD)
        }
        // Anything other than a Skybox, null included, makes this cast throw ClassCastException.
        textView.text = (item as Skybox).toString()
        binding.root.setOnClickListener(listener)
        return binding.root
    }
}
