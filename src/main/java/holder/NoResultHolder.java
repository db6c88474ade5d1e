/*
 * Holder for a header row; it only passes the binding's root view to the base holder.
 */
package holder;

import app.adapter.ResultListAdapter;
import app.ui.binding.IconRowBaseBinding;

public class NoResultHolder extends ResultListAdapter.Holder
{
    public NoResultHolder(IconRowBaseBinding _b) {
        super ( _b.getRoot() );
    }
}
