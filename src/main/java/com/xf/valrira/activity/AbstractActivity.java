/*
 * Base activity that applies the configured language to the context of every subclass. On create
 * it installs the crash handler, initializes the application and sets light or dark night mode. It
 * also offers two click handlers: an animated jump home and an external link.
 */
package com.xf.valrira.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;

import com.xf.valrira.AppConfig;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.util.CrashHandler;
import com.xf.valrira.util.LanguageInfo;
import com.xf.valrira.util.ViewUtils;

/**
 * Abstract Activity.
 */
public abstract class AbstractActivity extends AppCompatActivity {

    private static final String TAG = AbstractActivity.class.getSimpleName();

    private View view;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before super receives it, so that resources resolved by the
        // activity use AppConfig.defaultLanguage.
        final LanguageInfo language = LanguageInfo.get(AppConfig.defaultLanguage);
        final ContextWrapper wrap = ViewUtils.wrapContext(newBase, language);
        Log.i(TAG, "Setting language to " + language.getName());
        super.attachBaseContext(wrap);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDefaultUncaughtExceptionHandler is static, so this sets the handler for every thread
        // and replaces it each time an activity is created.
        Thread.currentThread().setDefaultUncaughtExceptionHandler(new CrashHandler());
        ValriraApplication.init();
        final int nightMode = AppConfig.isDarkTheme ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    public void onHomeClicked(final View view) {
        // Kept in a field so the nested end actions can reach it. The view shrinks to half size
        // over 100 ms and grows back over 100 ms; only then is ValriraActivity started.
        this.view = view;
        this.view.animate().setStartDelay(0).setDuration(100).scaleX(0.5F).scaleY(0.5F).withEndAction(new Runnable() {
            @Override
            public void run() {
                AbstractActivity.this.view.animate().setStartDelay(0).setDuration(100).scaleX(1).scaleY(1).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        final Intent intent = new Intent(AbstractActivity.this, ValriraActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    public void onMadeOfBlueClicked(final View view) {
        // Opens the URL from the sea_urlMadeOfBlue string in whatever app handles ACTION_VIEW.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.sea_urlMadeOfBlue)));
        startActivity(intent);
    }
}
