/*
 * Declares the views of a settings screen as public final fields on a data binding base. They
 * include a toolbar, a scroll container, header, body, options and footer layouts, four circular
 * images plus a thumbnail, four radio buttons with four texts, a caption, and save and cancel
 * buttons. The protected constructor passes the component, root and observed-field count to the
 * base and stores each remaining argument by position.
 */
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

public abstract class SettingsBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout bodyLayout;
    /**
     * The fields image1 to image4 take avatarImage, logoImage, bannerImage and photoImage, in that
     * order.
     */
    @NonNull
    public final CircleImageView image1;
    @NonNull
    public final CircleImageView image2;
    @NonNull
    public final CircleImageView image3;
    @NonNull
    public final CircleImageView image4;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final CircleImageView thumbImage;
    @NonNull
    public final LinearLayout optionsLayout;
    /**
     * The fields radio1 to radio4 take the arguments radioOne to radioFour.
     */
    @NonNull
    public final RadioButton radio1;
    @NonNull
    public final RadioButton radio2;
    @NonNull
    public final RadioButton radio3;
    @NonNull
    public final RadioButton radio4;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final ScrollView scrollContainer;
    /**
     * The fields text1 to text4 take titleText, subtitleText, messageText and hintText in that
     * order; none of those four names is a field here.
     */
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    @NonNull
    public final Toolbar appToolbar;
    @NonNull
    public final TextView captionText;

    /**
     * Twenty-two view arguments follow the three base ones. Several share a type, so a caller that
     * swaps two of them still compiles but wires the wrong view.
     */
    protected SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout headerLayout, LinearLayout bodyLayout, CircleImageView avatarImage,
        CircleImageView logoImage, CircleImageView bannerImage, CircleImageView photoImage,
        Button saveButton, RelativeLayout footerLayout, CircleImageView thumbImage,
        LinearLayout optionsLayout, RadioButton radioOne, RadioButton radioTwo,
        RadioButton radioThree, RadioButton radioFour, Button cancelButton,
        ScrollView scrollContainer, TextView titleText, TextView subtitleText, TextView messageText,
        TextView hintText, Toolbar appToolbar, TextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.image1 = avatarImage;
        this.image2 = logoImage;
        this.image3 = bannerImage;
        this.image4 = photoImage;
        this.saveButton = saveButton;
        this.footerLayout = footerLayout;
        this.thumbImage = thumbImage;
        this.optionsLayout = optionsLayout;
        this.radio1 = radioOne;
        this.radio2 = radioTwo;
        this.radio3 = radioThree;
        this.radio4 = radioFour;
        this.cancelButton = cancelButton;
        this.scrollContainer = scrollContainer;
        this.text1 = titleText;
        this.text2 = subtitleText;
        this.text3 = messageText;
        this.text4 = hintText;
        this.appToolbar = appToolbar;
        this.captionText = captionText;
    }

}
