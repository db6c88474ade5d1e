/*
 * Forwards the results of the TagEditDialog opened by long-pressing a tag chip: saves go to
 * TagManagerDialog.saveTag and deletions go to deleteTag2.
 */
package app.ui.tags;

import data.Tag;

public final class TagLongPressEditAdapter implements TagEditDialog.TagEditListener {

    final TagManagerDialog manager;

    TagLongPressEditAdapter(TagManagerDialog tagManagerDialog) {
        this.manager = tagManagerDialog;
    }

    @Override
    public void onSave(Tag tagThis, Tag tag) {
        manager.saveTag(tagThis, tag);
    }

    @Override
    public void onDelete(Tag tag) {
        manager.deleteTag2(tag);
    }
}
