/*
 * Abstract base for the home screen body's data binding. It holds final references to the 3D
 * scene's GLSurfaceView, the rule title and info texts, a FlowLayout of sources, a nested header
 * binding and many button rows. Most rows are a RelativeLayout or LinearLayout with their own
 * TextView and sometimes an ImageView. A subclass finds the views in the inflated layout and
 * passes them once through the constructor. Nothing here looks views up, sets listeners or binds
 * values, so every field holds exactly what the subclass passed.
 */
package app.ui.binding;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.ui.binding.IncludeHeaderBinding;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Base for item_content, the home screen body: the scene, the rule title and the buttons.
 */
public abstract class ContentBinding extends ViewDataBinding {
    /**
     * This is an included layout's binding rather than a view; its root is reached through
     * getRoot.
     */
    public final IncludeHeaderBinding headerInclude;
    public final ImageView aboutIcon;
    public final RelativeLayout aboutLink;
    public final TextView aboutText;
    /**
     * Declared as an ImageView, unlike the other button fields, which are all layouts.
     */
    public final ImageView autoRotateButton;
    public final LinearLayout buttonPanel;
    public final LinearLayout cardButton;
    public final TextView cardText;
    public final TextView cardTitle;
    public final RelativeLayout colregQuizButton;
    public final LinearLayout debugButton;
    public final TextView debugText;
    public final LinearLayout feuPanel;
    public final RelativeLayout feuButton;
    public final TextView feuText;
    public final RelativeLayout gameButton;
    public final TextView gameText;
    /**
     * A GLSurfaceView draws through OpenGL ES on its own thread once a renderer is set; this
     * binding only holds it.
     */
    public final GLSurfaceView sceneContainer;
    public final LinearLayout headerPanel;
    public final ImageView illustratedIcon;
    public final RelativeLayout illustratedButton;
    public final TextView illustratedText;
    public final TextView infoText;
    public final TextView marqueLabel;
    public final RelativeLayout marqueButton;
    public final TextView marqueText;
    public final RelativeLayout otherQuizButton;
    public final RelativeLayout purchaseButton;
    public final RelativeLayout reglesButton;
    public final RelativeLayout ruleIndexButton;
    public final TextView ruleTitle;
    /**
     * FlowLayout lays its children out left to right and wraps them onto new lines as the width
     * fills.
     */
    public final FlowLayout sourceList;
    public final RelativeLayout skuPanel;
    public final TextView skuText;
    public final ImageView themeIcon;
    public final RelativeLayout themeButton;
    public final TextView themeText;
    public final LinearLayout skuContainer;
    public final ImageView versionIcon;
    public final TextView versionText;

    /**
     * Parameters are positional and many neighbours share a type. For example, the TextViews
     * infoText and marqueLabel sit side by side, as do the RelativeLayouts otherQuizButton,
     * purchaseButton, reglesButton and ruleIndexButton. A subclass that passes two of these in the
     * wrong order still compiles, and the fields then point at the wrong views.
     */
    protected ContentBinding(Object bindingComponent, View root, int localFieldCount,
            IncludeHeaderBinding headerInclude,
            ImageView aboutIcon,
            RelativeLayout aboutLink,
            TextView aboutText,
            ImageView autoRotateButton,
            LinearLayout buttonPanel,
            LinearLayout cardButton,
            TextView cardText,
            TextView cardTitle,
            RelativeLayout colregQuizButton,
            LinearLayout debugButton,
            TextView debugText,
            LinearLayout feuPanel,
            RelativeLayout feuButton,
            TextView feuText,
            RelativeLayout gameButton,
            TextView gameText,
            GLSurfaceView sceneContainer,
            LinearLayout headerPanel,
            ImageView illustratedIcon,
            RelativeLayout illustratedButton,
            TextView illustratedText,
            TextView infoText,
            TextView marqueLabel,
            RelativeLayout marqueButton,
            TextView marqueText,
            RelativeLayout otherQuizButton,
            RelativeLayout purchaseButton,
            RelativeLayout reglesButton,
            RelativeLayout ruleIndexButton,
            TextView ruleTitle,
            FlowLayout sourceList,
            RelativeLayout skuPanel,
            TextView skuText,
            ImageView themeIcon,
            RelativeLayout themeButton,
            TextView themeText,
            LinearLayout skuContainer,
            ImageView versionIcon,
            TextView versionText) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its list of observed
        // fields with it. The assignments below only copy the arguments.
        super(bindingComponent, root, localFieldCount);
        this.headerInclude = headerInclude;
        this.aboutIcon = aboutIcon;
        this.aboutLink = aboutLink;
        this.aboutText = aboutText;
        this.autoRotateButton = autoRotateButton;
        this.buttonPanel = buttonPanel;
        this.cardButton = cardButton;
        this.cardText = cardText;
        this.cardTitle = cardTitle;
        this.colregQuizButton = colregQuizButton;
        this.debugButton = debugButton;
        this.debugText = debugText;
        this.feuPanel = feuPanel;
        this.feuButton = feuButton;
        this.feuText = feuText;
        this.gameButton = gameButton;
        this.gameText = gameText;
        this.sceneContainer = sceneContainer;
        this.headerPanel = headerPanel;
        this.illustratedIcon = illustratedIcon;
        this.illustratedButton = illustratedButton;
        this.illustratedText = illustratedText;
        this.infoText = infoText;
        this.marqueLabel = marqueLabel;
        this.marqueButton = marqueButton;
        this.marqueText = marqueText;
        this.otherQuizButton = otherQuizButton;
        this.purchaseButton = purchaseButton;
        this.reglesButton = reglesButton;
        this.ruleIndexButton = ruleIndexButton;
        this.ruleTitle = ruleTitle;
        this.sourceList = sourceList;
        this.skuPanel = skuPanel;
        this.skuText = skuText;
        this.themeIcon = themeIcon;
        this.themeButton = themeButton;
        this.themeText = themeText;
        this.skuContainer = skuContainer;
        this.versionIcon = versionIcon;
        this.versionText = versionText;
    }
}
