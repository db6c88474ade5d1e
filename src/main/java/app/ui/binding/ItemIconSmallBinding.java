/*
 * Binds views found by mapBindings into a six-slot array, with slot 0 as a LinearLayout. Slots 2
 * to 5 go to the row layout, icon, subtitle and title of ItemIconBaseBinding, and slot 1 is
 * wrapped in an IncludeFooterBinding. No variables are bound, so dirtyFlags only records whether a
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

public class ItemIconSmallBinding extends ItemIconBaseBinding {
   private static final IncludedLayouts includedLayouts = null;
   // layout view ids mapped to their index in the bound views array
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   private final IncludeFooterBinding footer;
   private long dirtyFlags;
   private final LinearLayout rootLayout;

   static {
      // Slots 2 to 5 come from this map. Slots 0 and 1 have no entry and are filled from view
      // tags.
      viewsWithIds.put(2131296866, 2);
      viewsWithIds.put(2131296865, 3);
      viewsWithIds.put(2131296940, 4);
      viewsWithIds.put(2131296935, 5);
   }

   public ItemIconSmallBinding(DataBindingComponent bindingComponent, View root) {
      // 6 is one past the highest slot, 5.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
   }

   private ItemIconSmallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 5 becomes title and slot 4 becomes subtitle, which matches the parent's parameter
      // order rather than its field order.
      super(bindingComponent, root, 0, (ImageView)bindings[3], (RelativeLayout)bindings[2], (TextView)bindings[5], (TextView)bindings[4]);
      this.dirtyFlags = -1L;
      IncludeFooterBinding footerBinding;
      // If mapBindings left slot 1 empty, footer stays null rather than binding a view that is not
      // there.
      if(bindings[1] != null) {
         footerBinding = IncludeFooterBinding.bind((View)bindings[1]);
      } else {
         footerBinding = null;
      }

      this.footer = footerBinding;
      this.rootLayout = (LinearLayout)bindings[0];
      // Clears the tag that mapBindings used to find this view, which is now held in a field.
      this.rootLayout.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // No expressions to evaluate; clearing the flag is the whole pass.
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
         // Any nonzero value counts as pending; 1 is the only value set here.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
