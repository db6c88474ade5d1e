/*
 * A selector dialog whose entries are drawn by a VisibiliteRenderer built for the same activity
 * and selector.
 */
package picker

import app.ui.scene.VisibiliteRenderer
import com.xf.valrira.activity.ValriraBaseActivity
import selector.VueSelectorBase
import selector.VueSelectorDialog

class VisibiliteDialog(activity: ValriraBaseActivity, selector: VueSelectorBase<*>) :
    VueSelectorDialog(activity, selector, VisibiliteRenderer(activity, selector))
