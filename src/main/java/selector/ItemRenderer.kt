package selector

import android.view.View
import android.widget.TextView
import com.xf.valrira.activity.ValriraBaseActivity

/** Draws one entry of a [VueSelectorDialog]; by default a text row with the selector's label. */
open class ItemRenderer(protected val activity: ValriraBaseActivity, protected val selector: VueSelectorBase<*>) {
    var title: String = selector.text.toString()
        private set

    fun setTitle(text: String) {
        title = text
    }

    open fun getView(item: Any?, listener: View.OnClickListener?): View {
        val view = TextView(activity)
        view.text = selector.toLabel(item)
        view.setPadding(0, 20, 0, 20)
        view.setOnClickListener(listener)
        return view
    }
}
