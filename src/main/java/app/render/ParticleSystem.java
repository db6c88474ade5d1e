package app.render;

import app.valrira.rules.AppPreferences;
import app.sea.SeaState;

import engine.object3d.LightPlacement;
import engine.object3d.MeshController;

/**
 * Animates a square grid of vertices with the current sea state.
 * <br/>
 * The vertical (z) coordinate of each vertex gets the offset of the matching sea state cell.
 * {@code particleCount} defines the number of vertices along one axis
 * (i.e., total vertices = particleCount * particleCount).
 */
public class ParticleSystem extends MeshController {
	
	/** Time at which the last wave computation occurred (used for delta time calculations). */
	private long lastTimeMillis;
	
	/** Resolution grid for particule.*/
	private final int particleCount;

	/** Default constructor */
	public ParticleSystem() {
		this(80);
	}
	
	/**
	 * Constructs a ParticleSystem with a particle grid resolution.
	 * <br/>
	 * Initializes the timer and sets the grid resolution used to define the simulation mesh.
	 *
	 * @param particleCount The number of particles along one axis of the square grid.
	 */
	public ParticleSystem(int particleCount) {
		this.particleCount = particleCount;
		this.lastTimeMillis = System.currentTimeMillis();
	}
	
	/**
    * Updates the vertical (z) position of each vertex from the sea state.
    * <br/>
    * The positions are read from {@code getSourceVertices()} and the result is written to
    * {@code getTargetVertices()}.
    */
	@Override
	public void update() {
		LightPlacement[] particles = getSourceVertices();
		LightPlacement[] targetPosition = getTargetVertices();
		
		long currentTimeMillis = System.currentTimeMillis();
		// Elapsed time accumulates while waves are off, since lastTimeMillis only advances when
		// the sea is animated.
		long lapse = currentTimeMillis - lastTimeMillis;
		if(SeaState.getInstance().isActive() && AppPreferences.waveEnabled) {
			float elapsedSeconds = lapse / 1000f;
			SeaState.getInstance().advance(elapsedSeconds);
		
			// Radial given row & columns 
			for (int i = 0; i < particleCount; i++) {
				for (int j = 0; j < particleCount; j++) {
					// Vertices are row-major, so both vertex arrays need particleCount squared
					// entries and the sea grid at least particleCount per side.
					int index = i * particleCount + j;
					// WARN: it is not C = C + delta but it is C = Co + delta
					targetPosition[index].z = particles[index].z + SeaState.getInstance().grid[i][j].offset.z;
				}
			}

			lastTimeMillis = currentTimeMillis;
		}
	}
}
