/*
 * Holder for a footer row; it only passes the binding's root view to the base holder.
 */
package holder;

import app.adapter.GameListAdapter;
import app.ui.binding.TitleIconBaseBinding;

public class GameNoResultHolder extends GameListAdapter.Holder
{
    public GameNoResultHolder(TitleIconBaseBinding _b) {
        super ( _b.getRoot() );
    }
}
