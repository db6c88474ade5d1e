package app.ui;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/** Shows the list items that Html leaves out: each opens a line with a bullet. */
public class HtmlTagHandler implements Html.TagHandler {
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening && tag.equalsIgnoreCase("li")) {
            output.append("\n\u2022 ");
        }
    }
}
