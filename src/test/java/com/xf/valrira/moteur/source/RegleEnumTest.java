package com.xf.valrira.moteur.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.regle.view.Bearing;
import app.regle.view.GameEntry;
import app.regle.view.RuleEvaluator;
import com.xf.valrira.moteur.input.FeuEnum;
import com.xf.valrira.moteur.input.FeuSuperposeEnum;
import com.xf.valrira.moteur.input.MarqueSuperposeeEnum;
import com.xf.valrira.moteur.input.Signal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What each rule shows, from each bearing, and the regulation text it opens with. */
@RunWith(RobolectricTestRunner.class)
public class RegleEnumTest {

    private static List<Object> inputs(RegleEnum rule, Bearing bearing) {
        return new GameEntry(rule, bearing).getSignalInputs();
    }

    @Test
    public void aRuleThatShowsTheEnteredLightsOnlyCombinedRanksBelowZero() {
        // Two red lights match the two all-round reds in a vertical line only as their parts.
        // Each missing part costs a tenth of its count.
        List optional = RuleEvaluator.evaluate(Arrays.asList(FeuEnum.R, FeuEnum.R)).getOptionalRules();
        for (Object entry : optional) {
            if (((GameEntry) entry).getRule() == RegleEnum.R27_A_SANS_ERRE) assertEquals(-0.2f, ((GameEntry) entry).getWeight(), 1e-6);
        }
        assertTrue(optional.stream().anyMatch(e -> ((GameEntry) e).getRule() == RegleEnum.R27_A_SANS_ERRE));
    }

    @Test
    public void aVesselOfTwentyMetresOrMoreTakesTheLargestRanges() {
        assertEquals(6, PorteeFeuEnum.TETE_DE_MAT.getMinPorteeNM(NavireEnum.NAVIRE_PROPULSION_MECANIQUE));
    }

    @Test
    public void lightsShowOnlyInTheirSectors() {
        // Power-driven vessel underway: masthead light ahead and abeam, each sidelight on its side, sternlight astern.
        assertEquals(Arrays.asList(FeuEnum.W, FeuEnum.G, FeuEnum.R), inputs(RegleEnum.R23_A_0, Bearing.FACE));
        assertEquals(Arrays.asList(FeuEnum.W, FeuEnum.G), inputs(RegleEnum.R23_A_0, Bearing.TRIBORD));
        assertEquals(Arrays.asList(FeuEnum.W, FeuEnum.R), inputs(RegleEnum.R23_A_0, Bearing.BABORD));
        assertEquals(Arrays.asList(FeuEnum.W), inputs(RegleEnum.R23_A_0, Bearing.ARRIERE));
        assertEquals(4, inputs(RegleEnum.R23_A_0, Bearing.HORIZON).size());
        // Not under command: two all-round red lights in a vertical line, by day two balls.
        for (Bearing b : Bearing.values()) {
            if (b != Bearing.HORIZON && RegleEnum.R27_A_SANS_ERRE.getSignals(b).isEmpty()) continue;
            assertEquals(Arrays.asList(FeuSuperposeEnum.R_R), inputs(RegleEnum.R27_A_SANS_ERRE, b));
        }
        assertFalse(RegleEnum.R27_A_SANS_ERRE.isJour());
        assertTrue(RegleEnum.R27_A_2.isJour());
        assertEquals(Arrays.asList(MarqueSuperposeeEnum.BOULE_SUR_BOULE), inputs(RegleEnum.R27_A_2, Bearing.FACE));
        // A signal describes itself with the layout of its type.
        Signal sternlight = RegleEnum.R23_A_0.getSignals(Bearing.ARRIERE).get(0);
        assertEquals(SignalEnum.FEU_DE_POUPE.getType().getLayoutId(), sternlight.getDescLayout());
    }

    @Test
    public void aCompositeRuleShowsTheSignalsOfItsParts() {
        List<Object> train = new ArrayList<>();
        for (RegleEnum part : com.xf.valrira.ValriraApplication.getInstance().getRuleComposite().get(RegleEnum.R500_A_TRAIN_REMORQUE_MOINS_200M)) {
            for (Object input : inputs(part, Bearing.ARRIERE)) if (!train.contains(input)) train.add(input);
        }
        assertTrue(RegleEnum.R500_A_TRAIN_REMORQUE_MOINS_200M.isComposite());
        assertTrue(inputs(RegleEnum.R500_A_TRAIN_REMORQUE_MOINS_200M, Bearing.ARRIERE).containsAll(train));
        // Stacked lights count one by one.
        assertEquals(4, RuleEvaluator.countSignals(Arrays.asList(FeuSuperposeEnum.R_W_R, FeuEnum.W)));
    }

    @Test
    public void aRuleOpensWithItsRegulationText() {
        Context context = RuntimeEnvironment.getApplication();
        Reference reference = RegleEnum.R27_A_SANS_ERRE.getReferences()[0];
        assertEquals(SourceEnum.COLREGS, reference.getSource());
        assertTrue(reference.getId(context), reference.getId(context).contains("27(a)(i)"));
        assertTrue(reference.getText(context), reference.getText(context).contains("two all-round red lights in a vertical line"));
    }
}
