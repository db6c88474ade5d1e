/*
 * Holder for a spacer row; it only passes the binding's root view to the base holder.
 */
package holder;

import app.adapter.ItemListAdapter;
import app.ui.binding.IconRowBaseBinding2;

public class EntryNoResultHolder extends ItemListAdapter.Holder
{
    public EntryNoResultHolder(IconRowBaseBinding2 _b) {
        super ( _b.getRoot() );
    }
}
