package item;

import app.regle.view.GameEntry;

/** Row of a rule seen from a bearing. */
public class RegleItem implements ListItem {
    private final GameEntry game;

    public RegleItem(GameEntry game) {
        this.game = game;
    }

    public GameEntry getGame() {
        return game;
    }

    @Override
    public ItemType getPayload() {
        return ItemType.REGLE;
    }
}
