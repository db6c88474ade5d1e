/*
 * Abstract holder for a row's container, avatar image, content layout and title and subtitle text
 * views. All are public final fields that a subclass constructor sets once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemRowBaseBinding2 extends ViewDataBinding {
   public final ImageView avatarImage;
   public final LinearLayout container;
   public final RelativeLayout contentLayout;
   public final TextView subtitleText;
   public final TextView titleText;

   /**
    * The parameters arrive in a different order from the field declarations, and each is stored by
    * name. Subclasses must therefore follow this parameter order exactly, because the three view
    * types can be confused.
    */
   protected ItemRowBaseBinding2(Object bindingComponent, View root, int localFieldCount, LinearLayout container, ImageView avatarImage, RelativeLayout contentLayout, TextView titleText, TextView subtitleText) {
      super(bindingComponent, root, localFieldCount);
      this.container = container;
      this.avatarImage = avatarImage;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }
}
