/*
 * Forwards the results of the TagEditDialog opened from the add row to the TagManagerDialog: saves
 * go to saveTag and deletions go to deleteTag2.
 */
package app.ui.tags;

import data.Tag;

public final class TagEditAdapter implements TagEditDialog.TagEditListener {

    final TagManagerDialog manager;

    TagEditAdapter(TagManagerDialog tagManagerDialog) {
        this.manager = tagManagerDialog;
    }

    @Override
    public void onSave(Tag tagThis, Tag tag2) {
        manager.saveTag(tagThis, tag2);
    }

    @Override
    public void onDelete(Tag tag) {
        manager.deleteTag2(tag);
    }
}
