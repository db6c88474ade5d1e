/*
 * A selector dialog whose entries are drawn by a WeatherRenderer built for the same activity and
 * selector.
 */
package picker

import app.ui.scene.WeatherRenderer
import com.xf.valrira.activity.ValriraBaseActivity
import selector.VueSelectorBase
import selector.VueSelectorDialog

class CielDialog(activity: ValriraBaseActivity, selector: VueSelectorBase<*>) :
    VueSelectorDialog(activity, selector, WeatherRenderer(activity, selector))
