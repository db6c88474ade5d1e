package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of the settings layout, four circle images with four matching radio buttons and
 * texts. Each field is final and is assigned once.
 */
public abstract class SettingsBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final CircleImageView logoImage;
    @NonNull
    public final CircleImageView bannerImage;
    @NonNull
    public final CircleImageView photoImage;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final CircleImageView thumbImage;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final RadioButton radioOne;
    @NonNull
    public final RadioButton radioTwo;
    @NonNull
    public final RadioButton radioThree;
    @NonNull
    public final RadioButton radioFour;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final Toolbar appToolbar;
    @NonNull
    public final TextView captionText;

    /**
     * There are 22 views in a fixed order. The implementation casts each slot to the type in this
     * list, so a reordered parameter fails with a ClassCastException at inflation, or it silently
     * swaps two views of the same type.
     */
    protected SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout headerLayout, LinearLayout bodyLayout, CircleImageView avatarImage,
        CircleImageView logoImage, CircleImageView bannerImage, CircleImageView photoImage,
        Button saveButton, RelativeLayout footerLayout, CircleImageView thumbImage,
        LinearLayout optionsLayout, RadioButton radioOne, RadioButton radioTwo,
        RadioButton radioThree, RadioButton radioFour, Button cancelButton,
        ScrollView scrollContainer, TextView titleText, TextView subtitleText, TextView messageText,
        TextView hintText, Toolbar appToolbar, TextView captionText) {
        // The base constructor must run before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.avatarImage = avatarImage;
        this.logoImage = logoImage;
        this.bannerImage = bannerImage;
        this.photoImage = photoImage;
        this.saveButton = saveButton;
        this.footerLayout = footerLayout;
        this.thumbImage = thumbImage;
        this.optionsLayout = optionsLayout;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.cancelButton = cancelButton;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.hintText = hintText;
        this.appToolbar = appToolbar;
        this.captionText = captionText;
    }

}
