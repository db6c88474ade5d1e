/*
 * Builds a SceneRenderer under Robolectric on a real home activity and checks what it places in
 * its scene. The helper drives one frame by hand, in the order a GL thread would: view bearing,
 * zoom, surface size, then draw. It then lists the visible spheres of the light world and the main
 * world by their user data, and the shapes by name. Tests compare these sorted lists per rule and
 * bearing, and check that a logo texture loads once a home screen has been built.
 */
package app.render;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;

import app.regle.view.Bearing;
import app.regle.view.GameEntry;
import app.sea.scene.BeaufortScale;
import app.sea.scene.SceneConfig;
import app.sea.scene.SeaState;
import app.sea.scene.Skybox;
import app.sea.scene.Visibility;
import app.valrira.rules.AppPreferences;
import com.xf.valrira.activity.ActivityValrira;
import com.xf.valrira.moteur.source.RegleEnum;

import engine.object3d.Object3D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SceneRendererTest {

    /** The lights (by colour) and the shapes shown once the scene is built and drawn from a bearing. */
    private static List<String> lightsSeen(RegleEnum rule, Bearing bearing, boolean day) {
        ActivityValrira home = Robolectric.buildActivity(ActivityValrira.class).setup().get();
        SceneConfig conf = SceneConfig.create(day, SeaState.AGITEE, BeaufortScale.CALME, Visibility.BONNE,
                day ? Skybox.JOUR_BLANC : Skybox.NUIT_CLAIR);
        SceneRenderer renderer = new SceneRenderer(home, 400, 300, conf, new GameEntry(rule, bearing), home,
                AppPreferences.getLanguage2(), false);
        renderer.setView(bearing);
        renderer.setZoom(SceneRenderer.scaleDown(renderer.getSceneHeight()));
        // The GL handle is null, and the size matches the 400 by 300 given to the constructor.
        renderer.onSurfaceChanged(null, 400, 300);
        renderer.drawFrame();
        List<String> seen = new ArrayList<>();
        List<Object3D> placed = new ArrayList<>(renderer.getLightWorld().getObjects());
        placed.addAll(renderer.getWorld().getObjects());
        for (Object3D o : placed) {
            // Spheres count only when visible and are listed by their user data, while shapes are
            // listed by name whatever their visibility.
            if (o.getName().startsWith("SPHERE") && o.isVisible()) seen.add(String.valueOf(o.getUserData()));
            if (o.getName().startsWith("MARQUE")) seen.add(o.getName());
        }
        // Sorting makes the lists independent of the order in which objects were added to the two
        // worlds.
        Collections.sort(seen);
        return seen;
    }

    @Test
    public void aSceneBuiltAfterTheHomesGetsTheCachedLogo() {
        ActivityValrira home = Robolectric.buildActivity(ActivityValrira.class).setup().get();
        SceneRenderer renderer = new SceneRenderer(home, 400, 300, SceneConfig.create(false, SeaState.AGITEE,
                BeaufortScale.CALME, Visibility.BONNE, Skybox.NUIT_CLAIR), new GameEntry(RegleEnum.R23_A_0, Bearing.FACE),
                home, AppPreferences.getLanguage2(), false);
        assertNotNull(renderer.loadLogoTexture());
    }

    @Test
    public void placesTheLightsSeenFromEachBearingByNightAndTheShapesByDay() {
        assertEquals(List.of("G", "R", "W"), lightsSeen(RegleEnum.R23_A_0, Bearing.FACE, false));
        assertEquals(List.of("G", "W"), lightsSeen(RegleEnum.R23_A_0, Bearing.TRIBORD, false));
        assertEquals(List.of("R", "W"), lightsSeen(RegleEnum.R23_A_0, Bearing.BABORD, false));
        assertEquals(List.of("W"), lightsSeen(RegleEnum.R23_A_0, Bearing.ARRIERE, false));
        // By day R30_A_2 gives only MARQUEBOULE, so none of its spheres is visible then and only
        // its shape is listed.
        assertEquals(List.of("MARQUEBOULE"), lightsSeen(RegleEnum.R30_A_2, Bearing.TRIBORD, true));
    }
}
