/*
 * Theme detail row that shows one rule view: update stores the item's RegleVue and draws it with
 * the shared binder, and a tap posts the rule screen launcher with that stored value.
 */
package com.xf.valrira.adapter.viewholder;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.RegleVueActivity;
import com.xf.valrira.adapter.ThemeDetailAdapter;
import com.xf.valrira.adapter.item.OutputItem;
import com.xf.valrira.moteur.RegleVue;

public class ThemeDetailViewHolder extends ThemeDetailAdapter.ViewHolder {

    public RegleVue regleVue;
    private View view;
    private Handler handler = new Handler();

    public ThemeDetailViewHolder(final Activity activity, final View view) {
        super(view);
        this.view = view;
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // There is no weak-reference wrapper here, so the posted launcher holds the
                // activity until it runs; regleVue is read at click time and is null before the
                // first update.
                handler.post(new RegleVueActivity.Launcher(activity, regleVue));
            }
        });
    }

    public void update(Activity activity, OutputItem itemView) {
        regleVue = itemView.getRegleVue();
        ValriraApplication.bindRegleView(activity, view, regleVue.getRegle(), regleVue.getDisplayMode(), true);
    }
}
