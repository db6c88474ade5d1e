package app.render;

import android.content.Context;
import android.graphics.Point;

import com.xf.valrira.moteur.input.FeuEnum;
import com.xf.valrira.moteur.input.MarqueEnum;
import com.xf.valrira.moteur.source.PositionEnum;

import engine.object3d.LightPlacement;
import engine.object3d.Object3D;
import engine.object3d.Projection;
import engine.object3d.Renderer3D;
import engine.object3d.Texture;
import engine.object3d.World;

import app.capture.BoardState;
import app.boat.VesselLightRenderer;
import app.regle.view.Bearing;
import app.ui.TextureCleaner;

import java.util.Map;

/**
 * Draws light markers over the rendered scene and can record the signals seen on screen.
 */
public class MarkerRenderer  {
	
    private BoardState selection;
	private Texture flashingIcon;
	private Texture glowIcon;
	private int iconWidth;
	private int iconHeight;
	private int scaledWidth;
	private int scaledHeight;
	private int halfWidth;
	private int halfHeight;	
	
	 /** When set, selected markers are recorded but not drawn. */
	private boolean stopAtFirst;
	
	 /** Draw markers even when no selection is active. */
	private boolean alwaysDraw;
	
	private final LightPlacement screenPoint;
	private final LightPlacement scratchVector;

	/**
	 * The two vectors are reused for every marker to avoid allocating per frame; this makes
	 * drawMarkers not reentrant.
	 */
	private MarkerRenderer() {
		this.screenPoint = LightPlacement.create();
		this.scratchVector = LightPlacement.create();
	}
	
	public MarkerRenderer(Context context) {
	    this();
	    this.flashingIcon = TextureCleaner.get(Glyph.BLINK.load(context).name());
	    this.glowIcon = TextureCleaner.get(Glyph.GLOW.load(context).name());
	    this.iconWidth = this.glowIcon.getWidth();
	    this.iconHeight = this.glowIcon.getHeight();
	}
	 
	 /**
     * Updates the scaled dimensions of the marker icon.
     *
     * @param scaleFactor The divisor applied to the icon size.
     */
    private void updateScale(final float scaleFactor) {
        this.scaledWidth = (int) (this.iconWidth / scaleFactor);
        this.scaledHeight = (int) (this.iconHeight / scaleFactor);
        this.halfWidth = (int) (this.scaledWidth / 2f);
        this.halfHeight = (int) (this.scaledHeight / 2f);
    }
	
	/**
	 * Draw all visible markers onto the given image renderer.
	 *
	 * @param renderer      			Image renderer to draw with.
	 * @param scene     				The scene holding the camera.
	 * @param signalMap     			Mapping between map objects and light sources.
	 * @param vesselLightRenderer 		Vessel light renderer (not used here).
	 * @param scene3dView 				Bearing the signal positions are checked against.
	 * @param scaleFactor      			Current map scale.
	 */
	public void drawMarkers(Renderer3D renderer, World scene, Map<Object3D, VesselLightRenderer.LightSource> signalMap, VesselLightRenderer vesselLightRenderer,
			final Bearing scene3dView, float scaleFactor) {
	 	
		Texture foreImg;
		int viewWidth = renderer.getWidth();
	    int viewHeight = renderer.getHeight();

	    for (Object3D source : signalMap.keySet()) {
	    	// Flashing spheres are processed even when hidden, so they still blink on and off in
	    	// the marker layer.
	    	if (!source.getName().startsWith("SPHERE_FLASHING_") && !source.isVisible()) {
	        	continue;
	        }
	        
	    	// Compute screen projection
	        Projection.project(scene.getCamera(), renderer, source.getCenterCopy(), this.screenPoint);
	        
	    	// Only markers projected inside the view bounds, edges included, are recorded or
	    	// drawn.
	    	if (!(this.screenPoint.x >= 0 && this.screenPoint.x <= viewWidth 
	         && this.screenPoint.y >= 0 && this.screenPoint.y <= viewHeight)) { 
	            continue;
	         }
	    	
	    	// Direction from the camera to the object
	        this.scratchVector.set(source.getCenterCopy());
	        this.scratchVector.subtract(scene.getCamera().getPosition());
	        
	        // The normalized direction is not read later in this method; a zero length would make
	        // its components NaN.
	        final float norm = this.scratchVector.length();
	        
	        this.scratchVector.x /= norm;
	        this.scratchVector.y /= norm;
	        this.scratchVector.z /= norm;
	        
	        // Selection mode
	        if (this.selection != null) {
	        	VesselLightRenderer.LightSource mds = signalMap.get(source);
	        	// Objects with no light source entry are skipped only in selection mode.
	        	if (mds == null) {
	        		continue;
	        	}
	        	PositionEnum[] positions = mds.signal.getPositions();
	        	
	        	boolean recorded = false;
                for (PositionEnum pos : positions) {
        			if (pos.isVisibleFrom(scene3dView)) {
        				this.selection.getPoints().add(new Point((int) this.screenPoint.x, (int)this.screenPoint.y));
        		    	 
        			    if (source.getUserData() instanceof FeuEnum) {
        			    	this.selection.getFeux().add((FeuEnum) source.getUserData());
        			    }else{
        			    	// Any user data that is not a FeuEnum is cast to MarqueEnum, so other
        			    	// types throw here.
        			    	this.selection.getMarques().add((MarqueEnum) source.getUserData());
        			    }
        				
        			    recorded = true;
            			break;
        			}
        		}
                // Only the first visible position is recorded; unseen or record-only markers are not drawn
                if (!recorded || this.stopAtFirst) {
                	continue;
                }
        	}
	        
	        // Actual drawing
	        if (this.selection != null || this.alwaysDraw) {
	        	updateScale(scaleFactor);
	        	foreImg = source.getName().startsWith("SPHERE_FLASHING_") ? this.flashingIcon : this.glowIcon;
	        	// This second call overrides the map scale set just above: flashing icons are
	        	// drawn at a third of size... at two thirds, others at one third, e.g. 128 becomes
	        	// 85 or 42.
	        	updateScale(foreImg == this.flashingIcon ? 1.5f : 3f);
	        	
	        	renderer.drawTexture(
				            foreImg, // foreground
				            0,
				            0,
				            (int)(this.screenPoint.x - this.halfWidth), // x
				            (int)(this.screenPoint.y - this.halfHeight), // y
				            this.iconWidth,
				            this.iconHeight, // dimensions
				            this.scaledWidth,
				            this.scaledHeight, // scale
				            255, // alpha
				            false,
				            source.getColor()
	        	);
	        }
	     }
	}

	/**
	 * @return Current selected signals as a BoardState object.
	 */
	public BoardState getSelection() {
		return this.selection;
	}
	
	 /**
     * Enables or disables selection mode. Selection mode activates detailed marker draw mode.
     */
    public void setSelectionActive(boolean activate) {
        // Activating creates a fresh empty selection and turns on alwaysDraw; deactivating leaves
        // alwaysDraw on.
        if (activate) {
            this.selection = BoardState.empty();
            setAlwaysDraw(true);   
        } else {
            this.selection = null;
        }
    }
    
    public void setAlwaysDraw(boolean alwaysDraw) {
        this.alwaysDraw = alwaysDraw;
    }
    
    /**
     * Configures whether selected markers are only recorded, without being drawn.
     */
    public void setStopAtFirst(boolean stopAtFirst) {
        this.stopAtFirst = stopAtFirst;
    }
}
