/*
 * Binds a 17-slot array from mapBindings into SettingsScreenAltBaseBinding. The private
 * constructor passes slots 0, 1 and 3 to 16 to the parent and wraps slot 2 in a ThumbRowBinding.
 * Slots 0 and 1 then have their tags cleared. No variables are bound, so dirtyFlags only records
 * whether invalidateAll has asked for a rebind since the last executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

public class SettingsScreenAltBinding extends SettingsScreenAltBaseBinding {
   private static final IncludedLayouts includedLayouts = null;
   // layout view ids mapped to their index in the bound views array
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   private final ThumbRowBinding thumbRow;
   private long dirtyFlags;

   static {
      // Slots 3 to 16 come from this map. Slots 0 to 2 have no entry and are filled from view
      // tags.
      viewsWithIds.put(2131297155, 3);
      viewsWithIds.put(2131296971, 4);
      viewsWithIds.put(2131296912, 5);
      viewsWithIds.put(2131296926, 6);
      viewsWithIds.put(2131296922, 7);
      viewsWithIds.put(2131297105, 8);
      viewsWithIds.put(2131296923, 9);
      viewsWithIds.put(2131297106, 10);
      viewsWithIds.put(2131296924, 11);
      viewsWithIds.put(2131297107, 12);
      viewsWithIds.put(2131296925, 13);
      viewsWithIds.put(2131297108, 14);
      viewsWithIds.put(2131296942, 15);
      viewsWithIds.put(2131296839, 16);
   }

   public SettingsScreenAltBinding(DataBindingComponent bindingComponent, View root) {
      // 17 is one past the highest slot, 16. A smaller size would make the indexed reads in the
      // private constructor fail.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
   }

   private SettingsScreenAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Traced example: slot 7 goes to optionRadioA, slot 8 to labelOne and slot 9 to
      // optionRadioB, alternating up to slot 14 for labelFour. Slot 15 becomes secondaryButton and
      // slot 16 primaryButton, so the two buttons are listed in reverse slot order.
      super(bindingComponent, root, 0, (Button)bindings[16], (RelativeLayout)bindings[1], (TextView)bindings[5], (LinearLayout)bindings[0], (RadioButton)bindings[7], (RadioButton)bindings[9], (RadioButton)bindings[11], (RadioButton)bindings[13], (RadioGroup)bindings[6], (Button)bindings[15], (ScrollView)bindings[4], (TextView)bindings[8], (TextView)bindings[10], (TextView)bindings[12], (TextView)bindings[14], (Toolbar)bindings[3]);
      this.dirtyFlags = -1L;
      ThumbRowBinding thumbRowBinding;
      // If slot 2 was left empty, thumbRow stays null.
      if(bindings[2] != null) {
         thumbRowBinding = ThumbRowBinding.bind((View)bindings[2]);
      } else {
         thumbRowBinding = null;
      }

      this.thumbRow = thumbRowBinding;
      // These two fields are set only by the super call, so clearing their tags must come after
      // it.
      this.contentLayout.setTag((Object)null);
      this.groupContainer.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // No expressions to evaluate; the pass only marks the binding as up to date.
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
         // Any nonzero value reads as pending in hasPendingBindings.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
