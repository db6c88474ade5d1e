package diff;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import textdiff.TextComparison;

/**
 * Colours a text difference: words only in the first text are struck through on the first
 * colour, words only in the second text stand on the second colour, both written in the text
 * colour. The mark text counts the words of each side, in the same colours.
 */
public class TagColors {
    private final int deletedColor;
    private final int insertedColor;
    private final int textColor;
    private final SpannableStringBuilder diffText = new SpannableStringBuilder();
    private int deleted;
    private int inserted;

    public TagColors(int deletedColor, int insertedColor, int textColor) {
        this.deletedColor = deletedColor;
        this.insertedColor = insertedColor;
        this.textColor = textColor;
    }

    public void add(int kind, String text) {
        if (kind == TextComparison.EQUAL) {
            diffText.append(text);
            return;
        }
        int words = text.trim().split("\\s+").length;
        if (kind == TextComparison.DELETED) {
            deleted += words;
            append(diffText, text, deletedColor);
            diffText.setSpan(new StrikethroughSpan(), diffText.length() - text.length(), diffText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            inserted += words;
            append(diffText, text, insertedColor);
        }
    }

    private void append(SpannableStringBuilder builder, String text, int color) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new BackgroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(textColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public boolean hasDifferences() {
        return deleted + inserted > 0;
    }

    public CharSequence getDiffText() {
        return diffText;
    }

    public CharSequence getMarkText() {
        SpannableStringBuilder mark = new SpannableStringBuilder();
        append(mark, " -" + deleted + " ", deletedColor);
        mark.append(" ");
        append(mark, " +" + inserted + " ", insertedColor);
        return mark;
    }
}
