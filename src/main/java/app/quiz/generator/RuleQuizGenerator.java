/*
 * Builds multiple-choice quiz sessions in which one rule seen from one bearing is the correct
 * answer and three other rule and bearing entries are distractors. Rules come from a lazily built,
 * cached set, filtered by resource availability, restriction and the sources selected in
 * AppPreferences. randomRule draws from that set and keeps an entry only when its signal count
 * suits the difficulty. generateQuestion picks an answer that matches dayMode and fills three
 * distractors that pass the similarity checks, and buildQuestion shuffles the four into a
 * QuizSession. Drawing from an empty rule set fails, which canGenerate reports beforehand.
 */
package app.quiz.generator;

import app.regle.view.Bearing;
import app.regle.view.GameEntry;
import app.regle.view.RuleEvaluator;
import app.valrira.rules.AppPreferences;
import app.ui.UiUtils;

import android.content.res.Resources;
import android.util.Log;

import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.moteur.source.RegleEnum;
import com.xf.valrira.moteur.source.SourceEnum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import answers.RegleVueAnswer;
import quiz.Answer;
import quiz.QuizSession;

public class RuleQuizGenerator implements QuestionGenerator {
    private static final String LOG_TAG = "a";

    /**
     * canGenerate requires strictly more than this, so at least five loaded rules.
     */
    private static final int MINIMUM_RULE_COUNT = 4;

    private final ValriraBaseActivity activity;
    private final int questionCount;
    private final Answer difficulty;
    /**
     * When true only day rules (isJour) are used, and when false only night rules, for both the
     * answer and the distractors.
     */
    private final boolean dayMode;
    /**
     * When true, a distractor is also rejected if its inputs equal those of the answer's rule seen
     * from any side bearing.
     */
    private final boolean checkViews;
    private final Random random = new Random();

    /** Rules available for questions, loaded on first use. */
    private Set<RegleEnum> loadedRules;

    public RuleQuizGenerator(ValriraBaseActivity activity, int questionCount,
                             Answer difficulty, boolean dayMode, boolean checkViews) {
        this.activity = activity;
        this.questionCount = questionCount;
        this.difficulty = difficulty;
        this.dayMode = dayMode;
        this.checkViews = checkViews;
    }

    /**
     * Expects exactly four entries with the answer at index 0. It empties the caller's list by
     * removing a random element four times, so the choices come out in random order, and it marks
     * as correct the one equal to the answer. With fewer entries, nextInt receives zero and
     * throws.
     */
    private QuizSession buildQuestion(List<GameEntry> selection) {
        GameEntry answer = selection.get(0);

        List choices = new LinkedList<>();
        for (int i = 0; i < 4; ++i) {
            GameEntry entry = selection.remove(random.nextInt(selection.size()));
            choices.add(new RegleVueAnswer(entry, entry.equals(answer)));
        }
        return new QuizSession(choices);
    }

    private QuizSession generateQuestion() {
        List<GameEntry> selection = new ArrayList<>();
        GameEntry answer;
        // Draws again until the rule's day flag equals dayMode, and never accepts rule R30_A_1
        // viewed from ARRIERE as the answer.
        do {
            answer = randomRule();
            if (dayMode == answer.getRule().isJour()
                    && !(answer.getRule() == RegleEnum.R30_A_1 && answer.getOrientation() == Bearing.ARRIERE)) {
                break;
            }
        } while (true);
        selection.add(answer);


        // Fill other choices
        List<String> omiss = new ArrayList<>();

        // The package name and resources are read once here for the string lookups made for every
        // candidate.
        String packName = activity.getPackageName();
        Resources resources = activity.getResources();

        // R26 variants that must not be offered next to the answer
        boolean plus50mAvecErre = answer.getRule() == RegleEnum.R26_B_PLUS_DE_50M_AVEC_ERRE;
        boolean plus50mFiletBloque = answer.getRule() == RegleEnum.R26_B_PLUS_DE_50M_AVEC_ERRE_FILET_BLOQUE;
        boolean moins50mAvecErre = answer.getRule() == RegleEnum.R26_B_MOINS_DE_50M_AVEC_ERRE;
        boolean moins50mFiletBloque = answer.getRule() == RegleEnum.R26_B_MOINS_DE_50M_AVEC_ERRE_FILET_BLOQUE;

        // Each of the three distractor slots loops until a candidate is accepted, and for each
        // candidate the checks run once per entry already in the selection.
        for (int i = 1; i < 4; i++) {
            while (true) {
                GameEntry chosen = randomRule();

                // Set once an entry passes every check; an entry with the same inputs resets it
                boolean canSelect = false;
                selectionLoop:
                for (GameEntry entry : selection) {
                    // Composite and daytime filter
                    if (chosen.getRule().isComposite()
                            || chosen.getRule().isJour() && !dayMode
                            || !chosen.getRule().isJour() && dayMode) {
                        break;
                    }

                    // No same inputs
                    if (UiUtils.haveSameElements(entry.getSignalInputs(), chosen.getSignalInputs())) {
                        canSelect = false;
                        break;
                    }

                    // These pairings are checked against the answer's rule only, through the four
                    // flags set above.
                    if (plus50mAvecErre && chosen.getRule() == RegleEnum.R26_B_PLUS_DE_50M_AVEC_ERRE_FILET_BLOQUE
                            || plus50mFiletBloque && chosen.getRule() == RegleEnum.R26_B_PLUS_DE_50M_AVEC_ERRE
                            || moins50mAvecErre && chosen.getRule() == RegleEnum.R26_B_MOINS_DE_50M_AVEC_ERRE_FILET_BLOQUE
                            || moins50mFiletBloque && chosen.getRule() == RegleEnum.R26_B_MOINS_DE_50M_AVEC_ERRE) {
                        break;
                    }
                    // Rule whose text is already in the selection
                    omiss.clear();
                    // The texts for the whole selection are rebuilt for every entry. A candidate
                    // whose text matches one of them does not mark canSelect for this entry, but
                    // the loop moves on to the next entry.
                    for (int j = 0; j < selection.size(); j++) {
                        GameEntry queryItem = selection.get(j);
                        omiss.add(UiUtils.getStringByName(resources,
                                                            queryItem.getRule().name(), packName));
                    }
                    String chosenName = UiUtils.getStringByName(resources,
                                                                chosen.getRule().name(), packName);
                    if (omiss.contains(chosenName)) {
                        continue;
                    }

                    // Same inputs as the answer's rule seen from one of the sides
                    if (checkViews) {
                        // Builds the answer's rule from each bearing in Bearing.getSideOrder().
                        // Any match leaves the whole entry loop and keeps whatever canSelect held
                        // before.
                        for (Bearing vue : Bearing.getSideOrder()) {
                            GameEntry proto = new GameEntry(answer.getRule(), vue);
                            if (UiUtils.haveSameElements(chosen.getSignalInputs(),
                                                         proto.getSignalInputs())) {
                                break selectionLoop;
                            }
                        }
                    }
                    canSelect = true;
                }
                if (canSelect) {
                    selection.add(chosen);
                    break;
                }
            }
        }

        return buildQuestion(selection);
    }

    /**
     * Draws a random rule from loadRules() and a bearing from codes 0 to 3. The counter allows 39
     * real draws; on the 40th pass --cpt reaches 0, and R23_A with that bearing is returned
     * whatever its restriction or signal count.
     */
    private GameEntry randomRule() {
        // Protect loop
        int cpt = 40;
        while (true) {
            List<RegleEnum> ruleList = new ArrayList<>(loadRules());

            // The index is bounded by the set's size, which equals the list's size; an empty set
            // makes nextInt throw.
            RegleEnum rule = ruleList.get(random.nextInt(loadRules().size()));
            Bearing vue = Bearing.fromCode(random.nextInt(4));

            if (--cpt <= 0) {
                return new GameEntry(RegleEnum.R23_A, vue);
            }
            // Check restricted inside to make a fallback in case of persistent unauthorized choice
            if (rule.isRestricted()) {
                continue;
            }

            GameEntry entry = new GameEntry(rule, vue);
            int nbSignaux = RuleEvaluator.countSignals(entry.getSignalInputs());
            switch (difficulty) {
                case FACILE:
                case FACILE_ALEATOIRE:
                    if (nbSignaux < 4) {
                        return entry;
                    }
                    break;
                case INTERMEDIAIRE:
                case INTERMEDIAIRE_ALEATOIRE:
                    if (nbSignaux < 7) {
                        return entry;
                    }
                    break;
                default:
                    if (nbSignaux > 5) {
                        return entry;
                    }
            }
        }
    }

    /**
     * Built once and cached, so later calls return the same set even if the source preferences
     * change. A rule is kept when a string resource named after it has a non-zero id, it is not
     * restricted, and at least one of its sources is selected. A rule with several matching
     * sources is stored once because the TreeSet ignores duplicates, and iteration follows the
     * enum's natural order.
     */
    private Set<RegleEnum> loadRules() {
        if (loadedRules != null) {
            return loadedRules;
        }

        Set<SourceEnum> sources = AppPreferences.getRuleSources();
        Log.i(LOG_TAG, "Selected sources : " + sources);

        loadedRules = new TreeSet<>();
        for (RegleEnum regle : RegleEnum.immutableValues()) {
            if (UiUtils.getStringResourceId(activity.getResources(),
                                            regle.name(), activity.getPackageName()) != 0
                    && !regle.isRestricted()) {
                for (SourceEnum s : regle.getSources()) {
                    if (sources.contains(s)) {
                        loadedRules.add(regle);
                    }
                }
            }
        }
        Log.i(LOG_TAG, "Nombre de regles dans le stock : " + loadedRules.size());
        return loadedRules;
    }

    // Implems ----------------------------------------------------------------------------------------------------------------

    /** Is there enough questions? */
    @Override
    public boolean canGenerate() {
        // Example: five loaded rules pass this check, while four do not.
        return loadRules().size() > MINIMUM_RULE_COUNT;
    }

    @Override
    public List<QuizSession> generateQuestions() {
        List<QuizSession> result = new ArrayList<>();
        // With a fixed count, one question is generated per iteration, independently of the
        // others, so the same answer can appear in more than one question.
        if (questionCount != -1) {
            for (int i = 0; i < questionCount; i++) {
                result.add(generateQuestion());
            }
        } else {
            Set<String> processedRules = new HashSet<>();
            // Protect loop: ends after 40 draws in a row that bring no new rule view
            int cpt = 40;
            while (cpt > 0) {
                QuizSession s = generateQuestion();
                String sequenceKey = ((RegleVueAnswer) s.getAnswer()).getRegleVue().toString();
                if (processedRules.contains(sequenceKey)) {
                    cpt--;
                    continue;
                }
                cpt = 40;
                processedRules.add(sequenceKey);
                result.add(s);
            }
        }
        return result;
    }
}
