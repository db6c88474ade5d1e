package data;

/** A tag as a chevron shows it: a label on its colour. */
public interface ItemTag {
    String getLabel();

    int getColorId();
}
