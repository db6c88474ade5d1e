package regle;

import java.util.List;

import app.regle.view.GameEntry;

/**
 * Rules found for a search, in three groups: those that match it precisely, those that show all
 * it asks and more, and those compatible once stacked signals are taken apart.
 */
public interface RegleResults {

    List<GameEntry> getFirst();

    List<GameEntry> getSecond();

    List<GameEntry> getThird();

    /**
     * The number of distinct rules of the third group.
     */
    int getCount();

    boolean hasResults();
}
