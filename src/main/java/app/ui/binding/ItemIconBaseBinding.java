/*
 * Abstract holder that exposes an icon image, a row layout and two text views as public final
 * fields; a subclass constructor sets them once and callers then read them directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemIconBaseBinding extends ViewDataBinding {
   public final ImageView iconImage;
   public final RelativeLayout rowLayout;
   public final TextView subtitle;
   public final TextView title;

   /**
    * The title parameter comes before the subtitle, the reverse of the field order, so subclasses
    * must pass them in this order.
    */
   protected ItemIconBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, RelativeLayout rowLayout, TextView titleText, TextView subtitleText) {
      super(bindingComponent, root, localFieldCount);
      this.iconImage = iconImage;
      this.rowLayout = rowLayout;
      this.title = titleText;
      this.subtitle = subtitleText;
   }
}
