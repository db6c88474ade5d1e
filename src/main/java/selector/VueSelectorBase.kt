/*
 * A text view that holds a selector's current value, shows a label for it and styles itself as a
 * settings-bar entry. Subclasses supply toLabel, setupView and onSelected. setup runs onPrepare,
 * then setupView, then refresh, so the text ends up showing the current value. The dialog calls
 * set and then onSelected. The companion builds plain labelled text views, including on/off
 * settings.
 */
package selector

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ui.UiUtils
import com.xf.valrira.R

/**
 * A settings-bar entry that holds one of [values] and shows its label; a click opens a
 * [VueSelectorDialog], whose choice is set here and handed to [onSelected].
 */
abstract class VueSelectorBase<T>(context: Context, private var value: T, val values: Array<T>, res: Int, label: String) :
    AppCompatTextView(context) {

    /**
     * The label passed to the constructor is shown until the first refresh replaces it with
     * toLabel of the value.
     */
    init {
        text = label
        gravity = Gravity.CENTER_VERTICAL
        setPadding(30, 0, 30, 0)
        compoundDrawablePadding = 10
        applyRes(res)
    }

    open fun onPrepare() {}

    abstract fun toLabel(o: Any?): String

    abstract fun onSelected()

    abstract fun setupView()

    fun get(): T = value

    /**
     * Generic erasure makes the cast unchecked, so a value of the wrong type is stored without
     * error. It fails only where it is later used as T.
     */
    @Suppress("UNCHECKED_CAST")
    fun set(o: Any?) {
        value = o as T
        refresh()
    }

    open fun refresh() {
        text = toLabel(value)
    }

    fun setListener(listener: View.OnClickListener) = setOnClickListener(listener)

    /**
     * onPrepare runs before setupView, and refresh comes last so the text ends as the label of the
     * current value.
     */
    fun setup() {
        onPrepare()
        setupView()
        refresh()
    }

    /** [res] is the entry's icon when it names a drawable, else its view id. */
    fun bindView(res: Int, clickable: Boolean, colorId: Int) {
        applyRes(res)
        isClickable = clickable
        setBackgroundColor(ContextCompat.getColor(context, colorId))
    }

    /**
     * Chooses by the resource's type name. A drawable id is passed to UiUtils.setCompoundDrawable
     * with R.color.on, and any other id becomes this view's id. getResourceTypeName throws for an
     * id that names no resource.
     */
    private fun applyRes(res: Int) {
        if (resources.getResourceTypeName(res) == "drawable") {
            UiUtils.setCompoundDrawable(context, this, res, true, R.color.on)
        } else {
            id = res
        }
    }

    companion object {
        /**
         * iconFactory is the companion object itself, exposed as a Java static field.
         */
        @JvmField
        val iconFactory = this

        @JvmStatic
        fun createLabel(context: Context, iconId: Int, label: String, backgroundId: Int, colorId: Int): TextView {
            val view = TextView(context)
            view.text = label
            view.gravity = Gravity.CENTER_VERTICAL
            view.setPadding(30, 0, 30, 0)
            view.compoundDrawablePadding = 10
            view.isClickable = true
            view.setBackgroundResource(backgroundId)
            view.setTextColor(ContextCompat.getColor(context, colorId))
            UiUtils.setCompoundDrawable(context, view, iconId, true, colorId)
            return view
        }

        /**
         * createIconButton and createView both return createLabel with unchanged arguments.
         */
        fun createIconButton(context: Context, iconId: Int, label: String, backgroundId: Int, colorId: Int) =
            createLabel(context, iconId, label, backgroundId, colorId)

        fun createView(context: Context, iconId: Int, label: String, backgroundId: Int, colorId: Int) =
            createLabel(context, iconId, label, backgroundId, colorId)

        /** A setting that is on or off: struck through and untinted when off. */
        @JvmStatic
        fun createList(context: Context, label: String, enabled: Boolean, iconId: Int, backgroundId: Int, style: Int): TextView {
            // The icon is applied twice: createLabel applies it with true, then the call below
            // applies it again with the real enabled flag.
            val view = createLabel(context, iconId, label, backgroundId, R.color.on)
            view.setTextAppearance(style)
            // Assigning paintFlags replaces all flags. An enabled view ends with 0, and a disabled
            // one with only strike-through.
            view.paintFlags = if (enabled) 0 else Paint.STRIKE_THRU_TEXT_FLAG
            UiUtils.setCompoundDrawable(context, view, iconId, enabled, R.color.on)
            return view
        }

        /**
         * Resolves textId to its string and applies the SettingsToggleText style.
         */
        @JvmStatic
        fun createToggle(context: Context, textId: Int, enabled: Boolean, iconId: Int, backgroundId: Int): TextView =
            createList(context, context.getString(textId), enabled, iconId, backgroundId, R.style.SettingsToggleText)
    }
}
