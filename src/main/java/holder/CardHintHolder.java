/*
 * Re-renders a card label's current text through UiUtils.setHtmlText, reading the TextView's text
 * as a plain String and passing it back.
 */
package holder;

import android.widget.TextView;

import app.adapter.CardListAdapter;
import app.ui.UiUtils;
import app.ui.binding.LabelBinding;

public class CardHintHolder extends CardListAdapter.Holder
{

    private final LabelBinding binding;


    public CardHintHolder(LabelBinding _b)
    {
        super(_b.getRoot());
        this.binding = _b;
    }


    public void bind()
    {
        TextView textView = binding.labelRow.labelText;
        UiUtils.setHtmlText(textView, textView.getText().toString());
    }
}
