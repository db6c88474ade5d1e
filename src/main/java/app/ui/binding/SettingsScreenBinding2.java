/*
 * Binds a 23-slot array from mapBindings into MainBinding. Most slots go to the super constructor,
 * slots 4 and 6 become ThumbRowBinding and MultiLayoutBinding, and slot 3 is kept as
 * innerContainer. After the super call, four views have their tags cleared and the binding is
 * stored on the root. As in the other bindings, no variables are bound and dirtyFlags only marks a
 * requested rebind.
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

import com.google.android.material.imageview.ShapeableImageView;

public class SettingsScreenBinding2 extends MainBinding {
   private static final IncludedLayouts includedLayouts = null;
   // layout view ids mapped to their index in the bound views array
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   private final MultiLayoutBinding multiLayout;
   private final LinearLayout innerContainer;
   private final ThumbRowBinding thumbRow;
   private long dirtyFlags;

   static {
      // Slots 5 and 7 to 22 come from this map. Slots 0 to 4 and 6 have no entry and are filled
      // from view tags.
      viewsWithIds.put(2131296518, 5);
      viewsWithIds.put(2131296971, 7);
      viewsWithIds.put(2131296436, 8);
      viewsWithIds.put(2131296912, 9);
      viewsWithIds.put(2131296926, 10);
      viewsWithIds.put(2131296922, 11);
      viewsWithIds.put(2131297105, 12);
      viewsWithIds.put(2131296923, 13);
      viewsWithIds.put(2131297106, 14);
      viewsWithIds.put(2131296924, 15);
      viewsWithIds.put(2131297107, 16);
      viewsWithIds.put(2131296925, 17);
      viewsWithIds.put(2131297108, 18);
      viewsWithIds.put(2131296942, 19);
      viewsWithIds.put(2131296839, 20);
      viewsWithIds.put(2131296516, 21);
      viewsWithIds.put(2131297155, 22);
   }

   public SettingsScreenBinding2(DataBindingComponent bindingComponent, View root) {
      // 23 is one past the highest slot, 22.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, viewsWithIds));
   }

   private SettingsScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 5 is wrapped inline with a conditional because no statement may run before a super
      // call; an empty slot 5 yields a null header binding. Slots 11, 13, 15 and 17 go to the four
      // radio buttons, and slots 12, 14, 16 and 18 go to the four labels.
      super(bindingComponent, root, 0, (ShapeableImageView)bindings[8], (LinearLayout)bindings[21], bindings[5] != null ? ProfileHeaderBinding.bind((View)bindings[5]) : null, (Button)bindings[20], (RelativeLayout)bindings[1], (TextView)bindings[9], (RelativeLayout)bindings[0], (RadioButton)bindings[11], (RadioButton)bindings[13], (RadioButton)bindings[15], (RadioButton)bindings[17], (RadioGroup)bindings[10], (Button)bindings[19], (ScrollView)bindings[7], (LinearLayout)bindings[2], (TextView)bindings[12], (TextView)bindings[14], (TextView)bindings[16], (TextView)bindings[18], (Toolbar)bindings[22]);
      this.dirtyFlags = -1L;
      // Like slot 5, slots 4 and 6 give null bindings when mapBindings left them empty.
      this.thumbRow = bindings[4] != null ? ThumbRowBinding.bind((View)bindings[4]) : null;
      this.multiLayout = bindings[6] != null ? MultiLayoutBinding.bind((View)bindings[6]) : null;
      this.innerContainer = (LinearLayout)bindings[3];
      // Cleared tags here and below must follow the super call, because contentLayout, rootLayout
      // and listLayout are assigned there.
      this.innerContainer.setTag((Object)null);
      this.contentLayout.setTag((Object)null);
      this.rootLayout.setTag((Object)null);
      this.listLayout.setTag((Object)null);
      // Stores this binding on the root view so it can be found from that view later.
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // A pass evaluates nothing; it only resets the flag that invalidateAll set.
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
         // 1 is the only value used, and executeBindings resets it to 0.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
