/*
 * Checks under Robolectric that the home screen's preview and the 3D rule viewer each draw the
 * object their rule calls for. The helper reaches the activity's private renderer by reflection,
 * sizes the surface, draws one frame, and gathers the base names of the objects in the light world
 * and the main world. The test opens two rules from home through OpenReferenceTask, checks the
 * started intent and the viewer's title, bearing label and drawn shape, and checks that one sensor
 * listener is held until the viewer is paused.
 */
package com.xf.valrira.activity;

import org.robolectric.shadows.ShadowSensor;
import org.robolectric.android.controller.ActivityController;
import com.xf.valrira.R;
import android.widget.TextView;
import android.hardware.SensorManager;
import android.hardware.Sensor;
import android.content.Context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.regle.view.Bearing;
import app.render.SceneRenderer;
import app.valrira.rules.AppPreferences;
import com.xf.valrira.moteur.source.RegleEnum;

import engine.object3d.Object3D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegleVueOnActivityTest {

    /** Runs what the GL view would: sizes the surface, which builds the world, and draws a frame. */
    private static List<String> drawnObjects(Object activity) throws Exception {
        Field field = activity.getClass().getDeclaredField("renderer");
        field.setAccessible(true);
        SceneRenderer renderer = (SceneRenderer) field.get(activity);
        renderer.onSurfaceChanged(null, 400, 300);
        renderer.onDrawFrame(null);
        // The copy is needed so that adding the main world's objects leaves the light world's own
        // list untouched.
        List<Object3D> placed = new ArrayList<>(renderer.getLightWorld().getObjects());
        placed.addAll(renderer.getWorld().getObjects());
        List<String> names = new ArrayList<>();
        // Cuts each name at its first underscore or digit, so "VESSEL_3" and "SPHERE2" become
        // "VESSEL" and "SPHERE".
        for (Object3D o : placed) names.add(o.getName().replaceAll("[_0-9].*", ""));
        return names;
    }

    @Test
    public void theHomePreviewAndTheViewers3dModeDrawANightAndADayRule() throws Exception {
        ActivityValrira home = Robolectric.buildActivity(ActivityValrira.class).setup().get();
        assertTrue(drawnObjects(home).contains("VESSEL"));

        // Set before any rule is opened so that OpenReferenceTask starts the 3D viewer, which the
        // intent check then expects.
        AppPreferences.d3dEnabled = true;
        SensorManager sensors = (SensorManager) home.getSystemService(Context.SENSOR_SERVICE);
        // Registers an accelerometer so the viewer has a sensor to attach its tilt listener to;
        // the listener count below depends on it.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        for (RegleEnum rule : new RegleEnum[]{RegleEnum.R23_A_0, RegleEnum.R30_A_2}) {
            // R23_A_0 is opened from starboard and R30_A_2 from port, so both bearings reach the
            // viewer's label.
            Bearing side = rule == RegleEnum.R23_A_0 ? Bearing.TRIBORD : Bearing.BABORD;
            new ActivityRegleTools.OpenReferenceTask(home, rule, side).run();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(RegleVueOnActivity.class.getName(), intent.getComponent().getClassName());
            ActivityController<RegleVueOnActivity> controller = Robolectric.buildActivity(RegleVueOnActivity.class, intent).setup();
            RegleVueOnActivity viewer = controller.get();
            assertEquals(rule.getReferencesIds(viewer), viewer.getTitle().toString());
            assertEquals(viewer.getString(side.getNameId()), ((TextView) viewer.findViewById(R.id.spinner_view)).getText().toString());
            // The night rule R23_A_0 must draw a SPHERE, and the day rule R30_A_2 a MARQUEBOULE.
            assertTrue(drawnObjects(viewer).contains(rule == RegleEnum.R23_A_0 ? "SPHERE" : "MARQUEBOULE"));
            // The tilt sensor listens only while the viewer is in front.
            assertEquals(1, shadowOf(sensors).getListeners().size());
            controller.pause();
            assertTrue(shadowOf(sensors).getListeners().isEmpty());
        }
    }
}
