/*
 * Abstract holder for a screen with a toolbar, a scroll container, a radio group, four radio
 * buttons, four labels, a title and two buttons. Each is a public final field set once by the
 * subclass constructor, and callers read the views straight from these fields. Beyond storing
 * them, the class adds nothing to what ViewDataBinding provides.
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

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsScreenAltBaseBinding extends ViewDataBinding {
   public final Button primaryButton;
   public final RelativeLayout contentLayout;
   public final LinearLayout groupContainer;
   public final RadioButton optionRadioA;
   public final RadioButton optionRadioB;
   public final RadioButton optionRadioC;
   public final RadioButton optionRadioD;
   public final RadioGroup optionGroup;
   public final Button secondaryButton;
   public final ScrollView scrollContainer;
   public final TextView titleText;
   public final Toolbar toolbar;
   public final TextView labelOne;
   public final TextView labelTwo;
   public final TextView labelThree;
   public final TextView labelFour;

   /**
    * Parameter order is not field order: titleText comes third and toolbar last. Because many
    * parameters share a type, a swapped argument would still compile but store the wrong view, so
    * subclasses must keep this exact sequence.
    */
   protected SettingsScreenAltBaseBinding(Object bindingComponent, View root, int localFieldCount, Button primaryButton, RelativeLayout contentLayout, TextView titleText, LinearLayout groupContainer, RadioButton optionRadioA, RadioButton optionRadioB, RadioButton optionRadioC, RadioButton optionRadioD, RadioGroup optionGroup, Button secondaryButton, ScrollView scrollContainer, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, Toolbar toolbar) {
      super(bindingComponent, root, localFieldCount);
      this.primaryButton = primaryButton;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.groupContainer = groupContainer;
      this.optionRadioA = optionRadioA;
      this.optionRadioB = optionRadioB;
      this.optionRadioC = optionRadioC;
      this.optionRadioD = optionRadioD;
      this.optionGroup = optionGroup;
      this.secondaryButton = secondaryButton;
      this.scrollContainer = scrollContainer;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.labelThree = labelThree;
      this.labelFour = labelFour;
      this.toolbar = toolbar;
   }
}
