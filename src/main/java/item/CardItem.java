package item;

import app.regle.view.GameEntry;

/** Flash card row: a rule seen from a bearing. */
public class CardItem implements ListItem {
    private final GameEntry game;

    public CardItem(GameEntry game) {
        this.game = game;
    }

    public GameEntry getGame() {
        return game;
    }

    @Override
    public ItemType getPayload() {
        return ItemType.CARD;
    }
}
