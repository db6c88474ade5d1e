package regle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.regle.view.Bearing;
import app.regle.view.GameEntry;
import app.valrira.rules.AppPreferences;
import com.xf.valrira.moteur.input.FeuEnum;
import com.xf.valrira.moteur.input.FeuSuperposeEnum;
import com.xf.valrira.moteur.input.InputEnum;
import com.xf.valrira.moteur.input.MarqueEnum;
import com.xf.valrira.moteur.source.RegleEnum;
import com.xf.valrira.moteur.source.SourceEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The identification of a vessel from the lights or shapes seen, per the regulations. */
@RunWith(RobolectricTestRunner.class)
public class RuleResolverTest {

    @Before
    public void colregs() {
        AppPreferences.saveRuleSources(EnumSet.of(SourceEnum.COLREGS));
    }

    private static RuleResult resolve(InputEnum... inputs) {
        return RuleResolver.resolve(new ArrayList<>(Arrays.asList(inputs)));
    }

    @Test
    public void mastheadSideAndSternLightsArePowerDrivenVesselsUnderway() {
        RuleResult r = resolve(FeuEnum.W, FeuEnum.R, FeuEnum.G, FeuEnum.W);
        // Seen from ahead: two masthead lights and both sidelights, a power-driven vessel of 50 m or more.
        assertEquals(new GameEntry(RegleEnum.R23_A, Bearing.FACE), r.getFirst().get(0));
        for (GameEntry e : r.getFirst()) assertTrue(e.toString(), e.getRule().name().startsWith("R23_"));
        // A vessel that shows them and more (e.g. restricted in her ability to manoeuvre) is eligible only.
        assertTrue(r.getSecond().contains(new GameEntry(RegleEnum.R27_B_AVEC_ERRE_DEUX_FEUX_TETE_DE_MAT, Bearing.FACE)));
        assertFalse(r.getSecond().contains(new GameEntry(RegleEnum.R23_A, Bearing.FACE)));
        // One white light less: the vessel under 50 m with one masthead light matches.
        assertEquals(new GameEntry(RegleEnum.R23_A_0, Bearing.FACE), resolve(FeuEnum.W, FeuEnum.R, FeuEnum.G).getFirst().get(0));
    }

    @Test
    public void allRoundLightsMatchFromEveryBearing() {
        RuleResult r = resolve(FeuSuperposeEnum.R_R);
        // Two all-round red lights in a vertical line: not under command, seen from all round.
        assertEquals(Collections.singletonList(new GameEntry(RegleEnum.R27_A_SANS_ERRE, Bearing.HORIZON)), r.getFirst());
        assertTrue(r.getSecond().contains(new GameEntry(RegleEnum.R27_A_AVEC_ERRE, Bearing.HORIZON)));
        // By day, one ball: a vessel at anchor.
        assertEquals(new GameEntry(RegleEnum.R30_A_2, Bearing.HORIZON), resolve(MarqueEnum.BOULE).getFirst().get(0));
    }

    @Test
    public void separateLightsFindStackedOnesOnlyAsAdmissible() {
        RuleResult r = resolve(FeuEnum.R, FeuEnum.R);
        assertTrue(r.getFirst().isEmpty());
        List<GameEntry> third = r.getThird();
        assertTrue(third.contains(new GameEntry(RegleEnum.R27_A_SANS_ERRE, Bearing.HORIZON)));
        assertEquals(r.getCount(), third.stream().map(GameEntry::getRule).distinct().count());
    }

    @Test
    public void lightsNoVesselShowsFindNothing() {
        RuleResult r = resolve(FeuEnum.B, FeuEnum.B);
        assertFalse(r.hasResults());
        assertEquals(0, r.getResultCount());
    }

    @Test
    public void inputFilterOffersOnlyInputsThatStillMatchARule() {
        InputFilter filter = new InputFilter();
        assertTrue(filter.accepts(FeuEnum.W));
        // Blue lights are Swedish: offered once that source is selected.
        assertFalse(filter.accepts(FeuEnum.B));
        AppPreferences.saveRuleSources(EnumSet.of(SourceEnum.COLREGS, SourceEnum.SWEDEN));
        assertTrue(filter.accepts(FeuEnum.B));
        // Lights and shapes are never mixed.
        filter.getActiveInputs().add(FeuEnum.W);
        assertFalse(filter.accepts(MarqueEnum.BOULE));
        filter.getActiveInputs().set(0, MarqueEnum.BOULE);
        assertFalse(filter.accepts(FeuEnum.W));
        assertTrue(filter.accepts(MarqueEnum.BOULE));
    }
}
