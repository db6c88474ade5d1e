package regle;

import java.util.List;

import app.regle.view.EvaluationResult;
import app.regle.view.GameEntry;

/**
 * The rules found for the inputs seen: the matched, accepted and optional rules of the evaluation.
 */
public class RuleResult implements RegleResults {

    private final EvaluationResult result;

    public RuleResult(EvaluationResult result) {
        this.result = result;
    }

    @Override
    public List<GameEntry> getFirst() {
        return result.getMatchedRules();
    }

    @Override
    public List<GameEntry> getSecond() {
        return result.getAcceptedRules();
    }

    @Override
    public List<GameEntry> getThird() {
        return result.getOptionalRules();
    }

    @Override
    public int getCount() {
        return result.countOptionalRules();
    }

    @Override
    public boolean hasResults() {
        return result.hasRules();
    }

    /**
     * The number of distinct rules found in all three groups.
     */
    public int getResultCount() {
        return result.countAllRules();
    }
}
