/*
 * Abstract binding that exposes one nested ExpandedDetailBaseBinding as a public final field, set
 * once by the subclass constructor. It declares no view fields of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSimpleBaseBinding extends ViewDataBinding {
   public final ExpandedDetailBaseBinding itemBinding;

   protected ItemSimpleBaseBinding(Object bindingComponent, View root, int localFieldCount, ExpandedDetailBaseBinding itemBinding) {
      super(bindingComponent, root, localFieldCount);
      this.itemBinding = itemBinding;
   }
}
