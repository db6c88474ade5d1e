/*
 * Re-renders a subtitle row's current text through UiUtils.setHtmlText, reading the TextView's
 * text as a plain String and passing it back.
 */
package holder;

import android.widget.TextView;

import app.adapter.GameListAdapter;
import app.ui.UiUtils;
import app.ui.binding.SimpleRowBaseBinding;

public class GameHowtoHolder extends GameListAdapter.Holder
{

    private final SimpleRowBaseBinding binding;


    public GameHowtoHolder(SimpleRowBaseBinding _b)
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
