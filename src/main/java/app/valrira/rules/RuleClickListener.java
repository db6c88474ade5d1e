/*
 * Click handler that captures a source map, the activity, four text views and two references when
 * it is built. On each click it passes all of them, together with the clicked view, to
 * ValriraApplication.applyReferenceStyle. It keeps no state of its own beyond these final fields,
 * so one instance can serve repeated clicks on the same reference.
 */
package app.valrira.rules;

import android.view.View;
import android.widget.TextView;

import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.moteur.source.Reference;

import java.util.Map;

public final class RuleClickListener implements View.OnClickListener {
    public final Map sourceMap;
    public final ValriraBaseActivity activity;
    public final TextView titleView;
    public final TextView bodyView;
    public final Reference reference;
    public final TextView legendView;
    public final TextView linkView;
    public final Reference deepLinkReference;

    public RuleClickListener(final Map sourceMap, 
			final ValriraBaseActivity activity,
			final TextView titleView, 
			final TextView bodyView, 
			final Reference reference, 
			final TextView legendView, 
			final TextView linkView,
			final Reference deepLinkReference) {
        this.sourceMap = sourceMap;
        this.activity = activity;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.reference = reference;
        this.legendView = legendView;
        this.linkView = linkView;
        this.deepLinkReference = deepLinkReference;
    }

    /**
     * All the work is delegated. The order of the arguments must match applyReferenceStyle's
     * parameter list, because several of them share the TextView and Reference types and a swap
     * would still compile.
     */
    @Override
    public final void onClick(final View v) {
        ValriraApplication.applyReferenceStyle(
				this.sourceMap,
                activity, 
				this.titleView, 
				this.bodyView, 
				this.reference, 
				this.legendView, 
				this.linkView, 
				this.deepLinkReference, 
				v);
    }
}
