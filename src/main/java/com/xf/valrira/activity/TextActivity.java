/*
 * Sets up a plain text screen titled Debug: the toolbar title colour follows the light-theme flag,
 * the up arrow points forward in right-to-left layouts and back otherwise, and Slide transitions
 * run on exit and re-entry.
 */
package com.xf.valrira.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;

import com.xf.valrira.AppConfig;
import com.xf.valrira.R;

public class TextActivity extends AbstractMenuActivity {

    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(
                AppConfig.isLightTheme ?
                        getResources().getColor(R.color.colorPrimary)
                        :
                        getResources().getColor(R.color.colorPrimaryDark)
        );

        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();

        actionBar.setHomeAsUpIndicator(AppConfig.isRtl() ? R.drawable.ic_arrow_forward : R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // A transparent drawable is set as the action bar icon, so nothing visible is drawn in
        // that slot.
        actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));


        Slide slide = new Slide();
        getWindow().setExitTransition(slide);
        Slide slide1 = new Slide();
        getWindow().setReenterTransition(slide1);

        setTitle("Debug");
    }
}
