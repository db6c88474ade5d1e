/*
 * Holder for the refine row; the adapter wires its click, so it only passes the root view on.
 */
package holder;

import app.adapter.ReglesListAdapter;
import app.ui.binding.TwoTextBaseBinding;

public class RefineHolder extends ReglesListAdapter.Holder
{
    public RefineHolder(TwoTextBaseBinding _b) {
        super ( _b.getRoot() );
    }
}
