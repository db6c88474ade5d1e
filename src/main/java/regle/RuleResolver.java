package regle;

import java.util.List;

import app.regle.view.RuleEvaluator;

/**
 * Identifies the rules that show the lights or shapes seen, from any bearing.
 */
public final class RuleResolver {

    private RuleResolver() {
    }

    public static RuleResult resolve(List inputs) {
        return new RuleResult(RuleEvaluator.evaluate(inputs));
    }
}
