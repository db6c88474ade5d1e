/*
 * Holder for a divider row; it only passes the binding's root view to the base holder.
 */
package holder;

import app.adapter.ReglesListAdapter;
import app.ui.binding.TextPairBaseBinding;

public class RegleNoResultHolder extends ReglesListAdapter.Holder
{
    public RegleNoResultHolder(TextPairBaseBinding _b) {
        super ( _b.getRoot() );
    }
}
