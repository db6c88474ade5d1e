/*
 * Provides a shared on-screen keyboard for activities. Its input is one FilterSet held by the
 * activity. init sets up the toolbar, the up arrow and the slide transitions, then looks up every
 * key view and attaches a listener to it. Each key press gives click feedback and pushes a fixed
 * enum value, a clear or a backspace into the FilterSet. The boolean that call returns is handed
 * to the subclass through onInput. Subclasses supply onInput, keyTyped and eval, and may override
 * showKeyboardAndHide; the day/night toggle drives all of these in a fixed order.
 */
package com.xf.valrira.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xf.valrira.AppConfig;
import com.xf.valrira.R;
import com.xf.valrira.moteur.FilterSet;
import com.xf.valrira.moteur.input.FeuEnum;
import com.xf.valrira.moteur.input.FeuSuperposeEnum;
import com.xf.valrira.moteur.input.MarqueEnum;
import com.xf.valrira.moteur.input.MarqueSuperposeeEnum;
import com.xf.valrira.util.ViewUtils;

/**
 * Every view field is assigned only inside init, so each one stays null until a subclass calls
 * init after setting a content view that holds all of these ids.
 */
public abstract class AbstractKeyboardActivity extends  AbstractMenuActivity {

    public static final String TAG = "AbstractKeyboardActivity";

    /**
     * One FilterSet is created with the activity and kept for its whole life. Every key listener,
     * clear, backspace and the day/night toggle work on this same instance, so input typed on any
     * key is seen by all of them.
     */
    private FilterSet parseur = new FilterSet();

    //
    // UI Elements
    //

    protected LinearLayout keyboardLayout;

    protected LinearLayout inputHintLayout;

    protected LinearLayout extendedKeyboardLayout;

    protected LinearLayout inputLayout;

    protected Button backButton;

    protected Button clearButton;

    protected Button dayNightButton;

    // Couleurs de feux

    protected LinearLayout yEclat;

    protected LinearLayout rEclat;

    protected LinearLayout y;

    protected LinearLayout yy;

    protected LinearLayout r;

    protected LinearLayout greenKey;

    protected LinearLayout w;

    protected LinearLayout ww;

    protected LinearLayout www;

    protected LinearLayout rg;

    protected LinearLayout rr;

    protected LinearLayout rrr;

    protected LinearLayout rwr;

    protected LinearLayout gg;

    protected RelativeLayout ggg;

    protected LinearLayout gw;

    protected LinearLayout rw;

    protected LinearLayout wr;

    protected LinearLayout rrEclat;

    protected LinearLayout blue;

    protected LinearLayout blueEclat;

    protected Toolbar toolbar;

    // Marques

    protected LinearLayout alpha;

    protected LinearLayout bravo;

    protected LinearLayout cu;

    protected LinearLayout cd;

    protected LinearLayout cdcu;

    protected LinearLayout cucd;

    protected LinearLayout cucdcucd;

    protected LinearLayout b;

    protected LinearLayout bb;

    protected LinearLayout bbb;

    protected LinearLayout bbbVergue;

    protected LinearLayout bbib;

    /**
     * Starts true. The day/night listener flips it before choosing the button icon, so the icon
     * always reflects the new value.
     */
    protected boolean isNight = true;

    /**
     * Returns the field itself rather than a new FilterSet, so the listeners in init and any
     * subclass all change the same state.
     */
    public FilterSet getParseur() {
        return parseur;
    }

    /**
     * Initializes UI elements + associates listeners.
     */
    protected final void init(int titleRessource) {
        // The title is set from the given string resource before the toolbar is installed as the
        // action bar below.
        setTitle(getString(titleRessource));
        // toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title text takes the colorPrimary resource.
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        // The overflow icon is replaced with a black-tinted copy only when
        // AppConfig.useTintedIcons is set; otherwise the toolbar keeps its default icon.
        if (AppConfig.useTintedIcons) {
            toolbar.setOverflowIcon(ViewUtils.getTintedDrawable(this, R.drawable.ic_more_vert,
                    Color.BLACK));
        }
        // Set default toolbar icon
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar's action bar after setSupportActionBar has
        // run, so these two calls must stay in this order.
        ActionBar actionBar = getSupportActionBar();
        // Uses ic_arrow_forward when AppConfig.isRtl() is true and ic_arrow_back otherwise.
        Drawable actionBarArrow = getResources().getDrawable(AppConfig.isRtl() ? R.drawable
                            .ic_arrow_forward : R.drawable.ic_arrow_back);
        // SRC_ATOP paints black only where the arrow drawable is already drawn, so its shape and
        // transparency are kept.
        if(AppConfig.useTintedIcons) {
            actionBarArrow.setColorFilter(getResources().getColor(R.color.black),
                PorterDuff.Mode.SRC_ATOP);
        }
        actionBar.setHomeAsUpIndicator(actionBarArrow);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // The exit slide plays when this activity starts another one, and the reenter slide plays
        // when the user comes back to it.
        Slide exitTransition = new Slide();
        getWindow().setExitTransition(exitTransition);
        Slide enterTransition = new Slide();
        getWindow().setReenterTransition(enterTransition);
        // Buttons
        backButton = (Button) findViewById(R.id.backButton);
        // Clear and back both call keyTyped with colorPrimary before changing the input, then
        // forward the boolean from clear() or backspace() to onInput. The other keys skip
        // keyTyped.
        clearButton = (Button) findViewById(R.id.clearButton);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                keyTyped(clearButton, R.color.colorPrimary);
                onInput(getParseur().clear());
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                keyTyped(backButton, R.color.colorPrimary);
                onInput(getParseur().backspace());
            }
        });
        // Day / night toggle
        dayNightButton = (Button) findViewById(R.id.dayNightButton);
        // The order inside this listener matters. isNight is flipped first, so starting from true
        // the first tap sets false and shows ic_brightness_3. getInputs() is cleared before
        // showKeyboardAndHide and eval(false) run. onClearInput(null) comes last and calls clear()
        // and onInput once more.
        dayNightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNight = !isNight;
                ViewUtils.clickFeedback(v);
                getParseur().getInputs().clear();
                dayNightButton.setBackground(ContextCompat.getDrawable(AbstractKeyboardActivity.this,
                        isNight ? R.drawable.ic_brightness_5 : R.drawable.ic_brightness_3));
                showKeyboardAndHide();
                eval(false);
                onClearInput(null);
            }
        });
        // keyboard
        keyboardLayout = (LinearLayout) findViewById(R.id.keyboardLayout);
        // Each lookup casts to the field's type, so the layout must declare each id with that view
        // type. A missing id leaves the field null, and the setOnClickListener call below then
        // fails.
        inputLayout = (LinearLayout) findViewById(R.id.inputLayout);
        ww = (LinearLayout) findViewById(R.id.wwButton);
        www = (LinearLayout) findViewById(R.id.wwwButton);
        rg = (LinearLayout) findViewById(R.id.rgButton);
        rr = (LinearLayout) findViewById(R.id.rrButton);
        rrEclat = (LinearLayout) findViewById(R.id.rrEclatButton);
        rrr = (LinearLayout) findViewById(R.id.rrrButton);
        rwr = (LinearLayout) findViewById(R.id.rwrButton);
        gg = (LinearLayout) findViewById(R.id.ggButton);
        // This key alone is cast to RelativeLayout, so the gggButton view must be a RelativeLayout
        // in the layout or the cast throws.
        ggg = (RelativeLayout) findViewById(R.id.gggButton);
        gw = (LinearLayout) findViewById(R.id.gwButton);
        wr = (LinearLayout) findViewById(R.id.wrButton);
        rw = (LinearLayout) findViewById(R.id.rwButton);

        yy = (LinearLayout) findViewById(R.id.yyButton);
        // Field names and ids do not match one to one here and below: yEclat reads yButton, rEclat
        // reads rButton and r reads redButton.
        yEclat = (LinearLayout) findViewById(R.id.yButton);
        rEclat = (LinearLayout) findViewById(R.id.rButton);
        // Base
        r = (LinearLayout) findViewById(R.id.redButton);
        greenKey = (LinearLayout) findViewById(R.id.greenButton);
        w = (LinearLayout) findViewById(R.id.whiteButton);
        y = (LinearLayout) findViewById(R.id.yellowButton);

        alpha = (LinearLayout) findViewById(R.id.marqueAlphaButton);
        bravo = (LinearLayout) findViewById(R.id.marqueBravoButton);
        rrEclat = (LinearLayout) findViewById(R.id.rrEclatButton);
        blue = (LinearLayout) findViewById(R.id.blueButton);
        blueEclat = (LinearLayout) findViewById(R.id.blueEclatButton);

        // The cone and bicone keys are bound here and given their enum values further down.
        cu = (LinearLayout) findViewById(R.id.cuButton); // Cône haut
        cd = (LinearLayout) findViewById(R.id.cdButton);
        cdcu = (LinearLayout) findViewById(R.id.cdcuButton);
        cucd = (LinearLayout) findViewById(R.id.cucdButton); // Bicone
        cucdcucd = (LinearLayout) findViewById(R.id.cucdcucdButton); // 2 Bicône
        // boules
        b = (LinearLayout) findViewById(R.id.bButton);
        bb = (LinearLayout) findViewById(R.id.bbButton);
        bbb = (LinearLayout) findViewById(R.id.bbbButton);
        bbbVergue = (LinearLayout) findViewById(R.id.bbbVergueButton);
        bbib = (LinearLayout) findViewById(R.id.bbibButton);

        inputHintLayout = (LinearLayout) findViewById(R.id.hintLayout);
        // This lookup searches only inside keyboardLayout's subtree, not the whole window.
        extendedKeyboardLayout = (LinearLayout) keyboardLayout.findViewById(R
                .id.extendedKeyboardLayout);

        //
        // Listeners
        //

        yy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                // Every key listener from here to the end of init has this same shape: click
                // feedback, then add one fixed enum value, then pass the returned boolean to
                // onInput. None of them calls keyTyped.
                onInput(getParseur().add(FeuSuperposeEnum.y_y));
            }
        });

        yEclat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                // The key bound to yButton adds lower-case FeuEnum.y, while the one bound to
                // yellowButton adds FeuEnum.Y further down.
                onInput(getParseur().add(FeuEnum.y));
            }
        });

        rEclat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(FeuEnum.r));
            }
        });

        ww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                // The keys bound to combined ids add FeuSuperposeEnum values, each made of the
                // colour parts its id names.
                onInput(getParseur().add(FeuSuperposeEnum.W_W));
            }
        });
        www.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(FeuSuperposeEnum.W_W_W));
            }
        });

        rg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(FeuSuperposeEnum.R_G));
            }
        });

        rr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(FeuSuperposeEnum.R_R));
            }
        });

        rrEclat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                // rrEclat adds lower-case r_r, while the rr key above adds R_R.
                onInput(getParseur().add(FeuSuperposeEnum.r_r));
            }
        });

        rrr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(FeuSuperposeEnum.R_R_R));
            }
        });

        rwr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(FeuSuperposeEnum.R_W_R));
            }
        });

        gw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(FeuSuperposeEnum.G_W));
            }
        });

        wr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(FeuSuperposeEnum.W_R));
            }
        });

        rw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(FeuSuperposeEnum.R_W));
            }
        });


        gg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(FeuSuperposeEnum.G_G));
            }
        });

        ggg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(FeuSuperposeEnum.G_G_G));
            }
        });

        w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                // The keys from here to the green key add single FeuEnum values rather than
                // FeuSuperposeEnum values.
                onInput(getParseur().add(FeuEnum.W));
            }
        });

        r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(FeuEnum.R));
            }
        });

        blue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(FeuEnum.B));
            }
        });

        blueEclat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                // blueEclat adds lower-case FeuEnum.b, while blue adds upper-case FeuEnum.B.
                onInput(getParseur().add(FeuEnum.b));
            }
        });

        y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(FeuEnum.Y));
            }
        });

        greenKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(FeuEnum.G));
            }
        });

        alpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                // The keys from here on add MarqueEnum values, or MarqueSuperposeeEnum values for
                // the combined ones.
                onInput(getParseur().add(MarqueEnum.PAVILLON_ALPHA));
            }
        });

        bravo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(MarqueEnum.PAVILLON_BRAVO));
            }
        });

        cd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(MarqueEnum.CONE_POINTE_BAS));
            }
        });

        cu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(MarqueEnum.CONE_POINTE_HAUT));
            }
        });

        cdcu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                // The cdcu key adds CONES_REUNIS_POINTE, cucd adds BICONE and cucdcucd adds
                // BICONE_SUR_BICONE.
                onInput(getParseur().add(MarqueSuperposeeEnum.CONES_REUNIS_POINTE));
            }
        });

        cucd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(MarqueSuperposeeEnum.BICONE));
            }
        });

        cucdcucd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(MarqueSuperposeeEnum.BICONE_SUR_BICONE));
            }
        });

        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                // The single b key adds a MarqueEnum value. bb, bbb, bbbVergue and bbib add
                // MarqueSuperposeeEnum values.
                onInput(getParseur().add(MarqueEnum.BOULE));
            }
        });

        bb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(MarqueSuperposeeEnum.BOULE_SUR_BOULE));
            }
        });

        bbb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(MarqueSuperposeeEnum.BOULE_SUR_BOULE_SUR_BOULE));
            }
        });

        bbbVergue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(MarqueSuperposeeEnum.BOULE_BOULE_BOULE_VERGUE));
            }
        });

        bbib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                onInput(getParseur().add(MarqueSuperposeeEnum.BOULE_SUR_BICONE_SUR_BOULE));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only calls the parent's onCreate. init is not called here, so each subclass must call it
        // itself after setting its content view.
        super.onCreate(savedInstanceState);
    }

    /**
     * Called back when a new input is fired.
     */
    public abstract void onInput(boolean feuxOnly);

    /**
     * Called when user pressed the input a key
     *
     * @param key a view key displaying some input
     */
    public abstract void keyTyped(Button key, int backgroundResource);

    /**
     * Ignores v, so callers such as the day/night listener can pass null. It goes through the same
     * clear() path as the clear button but without feedback or keyTyped.
     */
    public void onClearInput(View v) {
        onInput(getParseur().clear());
    }

    /**
     * When the input list is empty, the view is treated like a clear: clear() runs and its result
     * goes to onInput. Otherwise, for example with two inputs, only showKeyboardAndHide runs and
     * the input is left as it is.
     */
    public void onInputClicked(View view) {
        if (getParseur().getInputs().size() == 0) {
            onInput(getParseur().clear());
        } else {
            showKeyboardAndHide();
        }
    }

    /**
     * The day/night toggle is the caller in this class and passes false. What the flag means is
     * left to each subclass.
     */
    public abstract void eval(boolean preserveLightkeyboard);

    /**
     * Does nothing by default; subclasses may override.
     */
    public void showKeyboardAndHide() {
    }
}
