/*
 * Re-renders a title row's current text through UiUtils.setHtmlText, reading the TextView's text
 * as a plain String and passing it back.
 */
package holder;

import android.widget.TextView;

import app.adapter.GameListAdapter;
import app.ui.UiUtils;
import app.ui.binding.ItemRowBaseBinding;

public class TitleHolder extends GameListAdapter.Holder
{

    private final ItemRowBaseBinding binding;


    public TitleHolder(ItemRowBaseBinding _b)
    {
        super(_b.getRoot());
        this.binding = _b;
    }


    public void copyTitle()
    {
        TextView textView = binding.title;
        UiUtils.setHtmlText(textView, textView.getText().toString());
    }
}
