package app.render;

import app.sea.scene.SceneConfig;

import engine.object3d.LightPlacement;
import engine.object3d.Object3D;
import engine.object3d.PrimitiveFactory;
import engine.object3d.RgbColor;
import engine.object3d.SceneCamera;
import engine.object3d.World;

/**
 * 3D scene with its camera and a single object set up.
 */
public class Scene3dView extends World {

	/** Represents the Y axis direction in the 3D space. */
	protected static final LightPlacement Y_AXIS = LightPlacement.of(0.0f, 1.0f, 0.0f);
	
	/** Represents the X axis direction in the 3D space. */
	protected static final LightPlacement X_AXIS = LightPlacement.of(1.0f, 0.0f, 0.0f);
	
	/** Represents the Z axis direction in the 3D space. */
	protected static final LightPlacement Z_AXIS = LightPlacement.of(0.0f, 0.0f, 1.0f);
	
	/** Main camera */
	protected SceneCamera camera;
	
	/** Object added to the scene */
	private final Object3D stage;
	
	/** Color applied to the stage object */
	private RgbColor ambientLight;
	
	/**
	 * @param config scene settings
	 */
	public Scene3dView(SceneConfig config){
		this.camera = getCamera();
		// Near plane 1 and far plane 100000; the stage and camera distances below fall well inside
		// this range.
		this.setDepthRange(1.0f, 100_000f);
		
		this.camera.rotateAround(LightPlacement.of(0.0f, 1.0f, 0.0f), 0);
		this.camera.rotateAround(LightPlacement.of(1.0f, 0.0f, 0.0f), 0);
		this.camera.rotateAround(LightPlacement.of(0.0f, 0.0f, 1.0f), 0);
		this.camera.offset(0.0f, 2.5f);
        this.camera.moveTo(0.0f, 0.0f, -4.0f);
        
    	// Color is a grey level: 200 by day, 50 otherwise, applied to all three channels.
    	this.stage = PrimitiveFactory.create(1, 20f);
    	int color = 50;
    	if (config.day) {
    		color = 200;
    	}
    	
		this.ambientLight = new RgbColor(color, color, color);
		this.stage.setColor(this.ambientLight);
		this.stage.setAutoBounds(false);
		// Alignment happens before build and finish, so the stage is built already aligned to the
		// camera.
		this.stage.applyWarp(this.camera);
		this.stage.setVisible(true);
		this.stage.setTransparency(config.visibility.getThreshold());
		this.stage.build2();
		this.stage.buildNow();
		// Scene ambient light stays at 50 regardless of day, unlike the stage color.
		this.setSize(50,50,50);
		
		this.addObject(this.stage);
	}
}
