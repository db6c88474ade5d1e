package item;

import app.regle.view.GameEntry;

/** Game row: the puzzle's rule, shown in full once the answers are checked. */
public class GameInfoItem implements ListItem {
    private final GameEntry game;
    private final boolean loaded;

    public GameInfoItem(GameEntry game, boolean loaded) {
        this.game = game;
        this.loaded = loaded;
    }

    public GameEntry getGame() {
        return game;
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public ItemType getPayload() {
        return ItemType.GAME;
    }
}
