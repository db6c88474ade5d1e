/*
 * Binds views found by mapBindings into a six-slot array. The private constructor passes slots 1
 * to 5 to AvatarHeaderBinding and keeps slot 0 as a RelativeLayout. No variables are bound, so
 * dirtyFlags only records whether a rebind has been requested since the last executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

public class ItemAvatarBinding extends AvatarHeaderBinding {
   private static final IncludedLayouts includedLayouts = null;
   // layout view ids mapped to their index in the bound views array
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   private final RelativeLayout rootLayout;
   private long dirtyFlags;

   static {
      // Slots 1 to 5 come from this map. Slot 0 has no entry, so mapBindings fills it from a view
      // tag rather than an id.
      viewsWithIds.put(2131296669, 1);
      viewsWithIds.put(2131297143, 2);
      viewsWithIds.put(2131297144, 3);
      viewsWithIds.put(2131296523, 4);
      viewsWithIds.put(2131296896, 5);
   }

   public ItemAvatarBinding(DataBindingComponent bindingComponent, View root) {
      // The size 6 is one past the highest slot in viewsWithIds (5), so each indexed read in the
      // private constructor stays in bounds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
   }

   private ItemAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (TextView)bindings[4], (ShapeableImageView)bindings[1], (LinearLayoutCompat)bindings[5], (RelativeLayout)bindings[2], (TextView)bindings[3]);
      // All bits set as a starting value; invalidateAll at the end of this constructor replaces it
      // with 1.
      this.dirtyFlags = -1L;
      this.rootLayout = (RelativeLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      // Stores this binding on the root view so it can later be found from that view.
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // There are no expressions to evaluate, so a pass only clears the flag, and
         // hasPendingBindings then returns false until invalidateAll runs again.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      // Called after the lock is released, so the lock is not held while the rebind is scheduled.
      this.requestRebind();
   }
}
