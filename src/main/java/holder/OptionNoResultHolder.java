/*
 * Holder for an empty-state row; it only passes the binding's root view to the base holder.
 */
package holder;

import app.adapter.OptionListAdapter;
import app.ui.binding.IconLabelBaseBinding;

public class OptionNoResultHolder extends OptionListAdapter.Holder
{
    public OptionNoResultHolder(IconLabelBaseBinding _b) {
        super ( _b.getRoot() );
    }
}
