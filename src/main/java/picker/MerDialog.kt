/*
 * A selector dialog whose entries are drawn by a MerRenderer for the same selector.
 */
package picker

import app.ui.scene.MerRenderer
import com.xf.valrira.activity.ValriraBaseActivity
import selector.VueSelectorBase
import selector.VueSelectorDialog

class MerDialog(activity: ValriraBaseActivity, selector: VueSelectorBase<*>) :
    VueSelectorDialog(activity, selector, MerRenderer(activity, selector))
