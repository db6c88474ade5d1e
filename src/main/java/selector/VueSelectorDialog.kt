/*
 * A bottom sheet that shows a bold title from the renderer above one entry per selector value,
 * inside a scroll view. Tapping an entry sets that value on the selector, calls onSelected, then
 * closes the sheet.
 */
package selector

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.valrira.R
import com.xf.valrira.activity.ValriraBaseActivity

/** Lists the selector's values through [renderer]; a tapped entry becomes the selector's value. */
open class VueSelectorDialog @JvmOverloads constructor(
    activity: ValriraBaseActivity,
    selector: VueSelectorBase<*>,
    renderer: ItemRenderer = ItemRenderer(activity, selector)
) : BottomSheetDialog(activity, R.style.ValriraMatchDialogTheme) {

    init {
        val list = LinearLayout(activity)
        list.orientation = LinearLayout.VERTICAL
        list.setPadding(40, 30, 40, 30)
        val title = TextView(activity)
        title.text = renderer.title
        title.setTypeface(null, Typeface.BOLD)
        list.addView(title)
        for (item in selector.values) {
            // Each listener captures its own item, so a tap sets exactly the value that its row
            // was drawn for.
            list.addView(renderer.getView(item, View.OnClickListener {
                selector.set(item)
                selector.onSelected()
                dismiss()
            }))
        }
        val scroll = ScrollView(activity)
        scroll.addView(list)
        setContentView(scroll)
    }
}
