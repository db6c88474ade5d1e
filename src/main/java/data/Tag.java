package data;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** A user's tag: a text on a background colour; the colours are colour resources. */
public class Tag {
    private final String id;
    private String text;
    private int backgroundColor;
    private int textColor;
    private final boolean flagged;

    public Tag(String id, String text, int backgroundColor, int textColor, boolean flagged) {
        this.id = id;
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.flagged = flagged;
    }

    /** Default-argument form: bit 1 of the mask gives the tag a new id. */
    public Tag(String id, String text, int backgroundColor, int textColor, boolean flagged, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? UUID.randomUUID().toString() : id, text, backgroundColor, textColor, flagged);
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isFlagged() {
        return flagged;
    }

    /** Tags are the same tag when their ids are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Tag && id.equals(((Tag) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
