/*
 * A selector dialog whose entries are drawn by a VesselRenderer built for the same activity and
 * selector.
 */
package picker

import app.ui.scene.VesselRenderer
import com.xf.valrira.activity.ValriraBaseActivity
import selector.VueSelectorBase
import selector.VueSelectorDialog

class VesselDialog(activity: ValriraBaseActivity, selector: VueSelectorBase<*>) :
    VueSelectorDialog(activity, selector, VesselRenderer(activity, selector))
