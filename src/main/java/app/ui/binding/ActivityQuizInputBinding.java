/*
 * Abstract base for a quiz input screen's data binding: it holds final references to a language
 * row, a logout button, four radio buttons with their radio group, a scroll view, a toolbar and a
 * version text. A concrete subclass finds these views in the inflated layout and passes them in
 * once through the constructor. Nothing here looks views up, binds values or reacts to changes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the input quiz screen.
 */
public abstract class ActivityQuizInputBinding extends ViewDataBinding {
    public final LinearLayout languageLayout;
    public final Button logoutButton;
    public final RadioButton radio1;
    public final RadioButton radio2;
    public final RadioButton radio3;
    public final RadioButton radio4;
    public final RadioGroup radioGroup;
    public final ScrollView scrollView;
    public final Toolbar toolbar;
    public final TextView versionText;

    /**
     * Each view is stored as given, so a null argument leaves its field null for the life of the
     * binding.
     */
    protected ActivityQuizInputBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout languageLayout,
            Button logoutButton,
            RadioButton radio1,
            RadioButton radio2,
            RadioButton radio3,
            RadioButton radio4,
            RadioGroup radioGroup,
            ScrollView scrollView,
            Toolbar toolbar,
            TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.languageLayout = languageLayout;
        this.logoutButton = logoutButton;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.radio4 = radio4;
        this.radioGroup = radioGroup;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.versionText = versionText;
    }
}
