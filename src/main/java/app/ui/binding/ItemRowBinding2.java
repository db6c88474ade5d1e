/*
 * Binds a six-slot array from mapBindings into ItemRowBaseBinding2. Slot 0 becomes the container;
 * slots 2 to 5 become the content layout, avatar, subtitle and title; slot 1, when present,
 * becomes an IncludeHeaderBinding. No variables are bound, so dirtyFlags only tracks whether a
 * rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class ItemRowBinding2 extends ItemRowBaseBinding2 {
   private static final IncludedLayouts includedLayouts = null;
   // layout view ids mapped to their index in the bound views array
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   private long dirtyFlags;
   private final IncludeHeaderBinding header;

   static {
      // Slots 2 to 5 come from this map, and slots 0 and 1 are filled from view tags. The ids for
      // slots 2 to 4 are the same as in ItemIconSmallBinding; slot 5 uses a different id.
      viewsWithIds.put(2131296866, 2);
      viewsWithIds.put(2131296865, 3);
      viewsWithIds.put(2131296940, 4);
      viewsWithIds.put(2131296934, 5);
   }

   public ItemRowBinding2(DataBindingComponent bindingComponent, View root) {
      // 6 is one past the highest slot, 5.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
   }

   private ItemRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (LinearLayout)bindings[0], (ImageView)bindings[3], (RelativeLayout)bindings[2], (TextView)bindings[5], (TextView)bindings[4]);
      this.dirtyFlags = -1L;
      // Uses the inherited field, which the super call has already set from slot 0, to clear the
      // tag that mapBindings found it by.
      this.container.setTag((Object)null);
      // Null when slot 1 was left empty.
      this.header = bindings[1] != null ? IncludeHeaderBinding.bind((View)bindings[1]) : null;
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // A pass evaluates nothing and only clears the flag, so hasPendingBindings turns false.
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

      this.requestRebind();
   }
}
