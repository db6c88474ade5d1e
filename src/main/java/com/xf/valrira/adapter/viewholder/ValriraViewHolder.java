/*
 * Binds one tile: the item's click listener plus an optional title, icon and background, each
 * taken from a resource id on the item.
 */
package com.xf.valrira.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xf.valrira.R;
import com.xf.valrira.adapter.ValriraAdapter;
import com.xf.valrira.adapter.item.ValriraItem;

/**
 * Extension de la classe ViewHolder pour les thèmes
 */
public class ValriraViewHolder extends ValriraAdapter.ViewHolder {

    //*** ANDROID ATTRIBUTES ***
    private View view;

    public ValriraViewHolder(final View view) {
        super(view);

        //*** ANDROID ***
        this.view = view;
    }

    public void update(ValriraItem itemView) {
        this.view.setOnClickListener(itemView.getOnClickListener());

        // A value of -1 marks an absent resource; each of the three ids is checked on its own, and
        // a skipped one leaves whatever the view already showed.
        if (itemView.getTitleResId() != -1) //Si au moins un titre
            ((TextView) this.view.findViewById(R.id.titleTextView)).setText(itemView.getTitleResId());

        if (itemView.getIconResId() != -1)
            ((ImageView) this.view.findViewById(R.id.iconImageView)).setImageResource(itemView.getIconResId());

        if (itemView.getBackgroundResId() != -1)
            ((ImageView) this.view.findViewById(R.id.backgroundImageView)).setImageResource(itemView.getBackgroundResId());
    }
}
