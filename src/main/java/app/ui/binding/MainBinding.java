/*
 * Declares the views of a main screen as public final fields on a data binding base. They include
 * a toolbar, an avatar, a title and four texts, a scrolling list, a radio group of four buttons,
 * save and cancel buttons, layouts, and navHeader, the binding of an included profile header. A
 * subclass supplies every view through the protected constructor, which only stores the references
 * and passes the component, root and field count to the base.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class MainBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final LinearLayout bodyLayout;
    /**
     * This is the binding of an included layout rather than a view; that layout's views are
     * reached through this object.
     */
    @NonNull
    public final ProfileHeaderBinding navHeader;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RadioButton radio1;
    @NonNull
    public final RadioButton radio2;
    @NonNull
    public final RadioButton radio3;
    @NonNull
    public final RadioButton radio4;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final LinearLayout listLayout;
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

    /**
     * Arguments are assigned by position, and several names differ from their fields: radioOne to
     * radioFour fill radio1 to radio4, and nameText, emailText, phoneText and dateText fill text1
     * to text4 in that order.
     */
    protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeableImageView avatarImage, LinearLayout bodyLayout, ProfileHeaderBinding navHeader,
        Button saveButton, RelativeLayout rootLayout, TextView titleText,
        RelativeLayout contentLayout, RadioButton radioOne, RadioButton radioTwo,
        RadioButton radioThree, RadioButton radioFour, RadioGroup radioGroup, Button cancelButton,
        ScrollView scrollContainer, LinearLayout listLayout, TextView nameText, TextView emailText,
        TextView phoneText, TextView dateText, Toolbar appToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.bodyLayout = bodyLayout;
        this.navHeader = navHeader;
        this.saveButton = saveButton;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.radio1 = radioOne;
        this.radio2 = radioTwo;
        this.radio3 = radioThree;
        this.radio4 = radioFour;
        this.radioGroup = radioGroup;
        this.cancelButton = cancelButton;
        this.scrollContainer = scrollContainer;
        this.listLayout = listLayout;
        this.text1 = nameText;
        this.text2 = emailText;
        this.text3 = phoneText;
        this.text4 = dateText;
        this.appToolbar = appToolbar;
    }

}
