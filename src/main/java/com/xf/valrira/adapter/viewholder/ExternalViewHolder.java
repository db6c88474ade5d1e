/*
 * Binds a row that offers another app: it shows the app's title, subtitle and icon from resources,
 * and makes a click either open the app or open its store page.
 */
package com.xf.valrira.adapter.viewholder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.AbstractMenuActivity;
import com.xf.valrira.adapter.ValriraAdapter;
import com.xf.valrira.adapter.item.ValriraExternalItem;
import com.xf.valrira.util.ViewUtils;

public class ExternalViewHolder extends ValriraAdapter.ViewHolder {

	private View view;

	public ExternalViewHolder(View v) {
		super(v);
		this.view = v;
	}

	public void update(final AbstractMenuActivity activity, final ValriraExternalItem item) {

		// Install state is checked on every bind, so a row rebound after the app is installed
		// switches from the store action to launching the app.
		if (ViewUtils.isAppInstalled(activity, item.getExternalApp().getPackageName())) {

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ViewUtils.launchApp(activity, item.getExternalApp().getPackageName());
				}
			});
		} else {

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The store URL comes from the store reported by the activity's purchase
					// manager and is passed with the target package name.
					ViewUtils.openStore(activity, ValriraApplication.getStoreUrl(activity.getPurchaseManager().getStore()), item.getExternalApp().getPackageName());
				}
			});
		}

		// Title and subtitle are string resources parsed as HTML, so markup inside them is
		// rendered instead of shown as text.
		View titleTextView = view.findViewById(R.id.titleTextView);

		((TextView) titleTextView).setText(Html.fromHtml(activity.getResources().getString(item.getExternalApp().getTitle())));

		View view2TextView = view.findViewById(R.id.subTitleTextView);

		((TextView) view2TextView).setText(Html.fromHtml(activity.getResources().getString(item.getExternalApp().getSubTitle())));

		View iconImageView = view.findViewById(R.id.iconImageView);

		((ImageView) iconImageView).setImageResource(item.getExternalApp().getIcon());
	}

}
