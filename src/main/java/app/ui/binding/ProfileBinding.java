/*
 * Declares the views of a profile screen as public final fields on a data binding base. They
 * include a toolbar, a scroll container, header, body and footer layouts, four circular images,
 * four radio buttons with four matching texts, save and cancel buttons, and navHeader, the binding
 * of an included profile header. The protected constructor gives the component, root and
 * observed-field count to the base, then stores each reference as given.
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

public abstract class ProfileBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final LinearLayout footerLayout;
    /**
     * This is a binding object for an included layout, not a view.
     */
    @NonNull
    public final ProfileHeaderBinding navHeader;
    /**
     * The fields image1 to image4 are filled from the constructor arguments avatarImage,
     * logoImage, bannerImage and photoImage, in that order.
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
    public final RelativeLayout optionsLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout radioLayout;
    /**
     * The fields radio1 to radio4 come from the arguments radioOne to radioFour.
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
    @NonNull
    public final LinearLayout listLayout;
    /**
     * The fields text1 to text4 come from nameText, emailText, phoneText and statusText, in that
     * order.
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
    public final TextView hintText;

    /**
     * Twenty-four views and one include binding follow the three base arguments, all taken by
     * position. Several share a type, so swapping two of them still compiles but wires the wrong
     * view to a field.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout headerLayout, LinearLayout bodyLayout, LinearLayout footerLayout,
        ProfileHeaderBinding navHeader, CircleImageView avatarImage, CircleImageView logoImage,
        CircleImageView bannerImage, CircleImageView photoImage, Button saveButton,
        RelativeLayout optionsLayout, TextView titleText, LinearLayout radioLayout,
        RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree, RadioButton radioFour,
        Button cancelButton, ScrollView scrollContainer, LinearLayout listLayout,
        TextView nameText, TextView emailText, TextView phoneText, TextView statusText,
        Toolbar appToolbar, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.navHeader = navHeader;
        this.image1 = avatarImage;
        this.image2 = logoImage;
        this.image3 = bannerImage;
        this.image4 = photoImage;
        this.saveButton = saveButton;
        this.optionsLayout = optionsLayout;
        this.titleText = titleText;
        this.radioLayout = radioLayout;
        this.radio1 = radioOne;
        this.radio2 = radioTwo;
        this.radio3 = radioThree;
        this.radio4 = radioFour;
        this.cancelButton = cancelButton;
        this.scrollContainer = scrollContainer;
        this.listLayout = listLayout;
        this.text1 = nameText;
        this.text2 = emailText;
        this.text3 = phoneText;
        this.text4 = statusText;
        this.appToolbar = appToolbar;
        this.hintText = hintText;
    }

}
