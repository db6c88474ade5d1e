/*
 * Click listener that holds a rule map, an activity, four text views and two references fixed at
 * construction. On each click it passes them, together with the clicked view, to
 * ReferenceViews.selectReference.
 */
package app.regle.view;

import android.view.View;
import android.widget.TextView;

import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.moteur.source.Reference;

import java.util.Map;

/**
 * Forwards clicks to ReferenceViews.selectReference with the captured views and references.
 */
public final class TagClickListener implements View.OnClickListener
{
  public final Map ruleMap;
  public final ValriraBaseActivity activity;
  public final TextView labelView;
  public final TextView detailView;
  public final Reference firstReference;
  public final TextView statusView;
  public final TextView countView;
  public final Reference secondReference;

  /**
   * Stores each argument as given, without checks. Because the same map object is held, entries
   * added to it later are visible on later clicks.
   */
  public TagClickListener( Map ruleMap, ValriraBaseActivity activity, TextView labelView, TextView detailView, Reference firstReference, TextView statusView, TextView countView, Reference secondReference )
  {
    this.ruleMap = ruleMap;
    this.activity = activity;
    this.labelView = labelView;
    this.detailView = detailView;
    this.firstReference = firstReference;
    this.statusView = statusView;
    this.countView = countView;
    this.secondReference = secondReference;
  }

  @Override
  public final void onClick( final View clickedView )
  {
    ReferenceViews.selectReference( ruleMap, activity, labelView, detailView, firstReference, statusView, countView, secondReference, clickedView );
  }
}
