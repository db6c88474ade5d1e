/*
 * Re-renders a title row's current text through UiUtils.setHtmlText, reading the TextView's text
 * as a plain String and passing it back.
 */
package holder;

import android.widget.TextView;

import app.adapter.GameListAdapter;
import app.ui.UiUtils;
import app.ui.binding.ItemRowBaseBinding;

public class GameHintHolder extends GameListAdapter.Holder
{

    private final ItemRowBaseBinding binding;


    public GameHintHolder(ItemRowBaseBinding _b)
    {
        super(_b.getRoot());
        this.binding = _b;
    }


    public void bind()
    {
        TextView textView = binding.title;
        UiUtils.setHtmlText(textView, textView.getText().toString());
    }
}
