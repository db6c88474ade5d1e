package app.render;

import app.regle.view.Bearing;

/**
 * Callback operations used by the simulation logic.
 */
public interface SimulationController {
	
	/**
	 * @param master information about the current boater.
	 */
	void bindScene(Bearing master);
	
    /** @return the current simulation speed */
    float getSpeed();

    /**
     * @param speed the simulation speed.
     */
    void setSpeed(float speed);

    /**
     * Starts the simulation
     */
    void start();
    
    /**
     * Resets the simulation.
     */
    void reset();
    
    /**
     * @param time the scenario time to go to.
     */
    void seek(float time);
    
    /** @return the current simulation elapsed time */
    float getElapsed();
    
    /**
     * Called when an error occurs.
     *
     * @param error The throwable describing the error.
     */
    void onError(Throwable error);
}
