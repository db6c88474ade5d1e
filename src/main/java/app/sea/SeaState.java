package app.sea;

import java.util.ArrayList;
import java.util.List;

import engine.object3d.LightPlacement;
import waves.WaveTrain;

/**
 * The moving sea surface: the sum of the scene's wave trains (Gerstner waves) sampled on a square
 * grid of cells one metre apart. Each cell's offset is its displacement at the current time, z
 * being the height.
 */
public final class SeaState {

    public static final int GRID_SIZE = 80;
    private static final SeaState INSTANCE = new SeaState();

    public final Cell[][] grid = new Cell[GRID_SIZE][GRID_SIZE];
    private final List<WaveTrain> trains = new ArrayList<>();
    private boolean enabled = true;
    private float time;

    public static class Cell {
        public final LightPlacement offset = new LightPlacement();
    }

    private SeaState() {
        for (Cell[] row : grid) {
            for (int j = 0; j < GRID_SIZE; j++) {
                row[j] = new Cell();
            }
        }
    }

    public static SeaState getInstance() {
        return INSTANCE;
    }

    public synchronized void setParticles(List trains) {
        this.trains.clear();
        this.trains.addAll(trains);
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized boolean isActive() {
        return enabled && !trains.isEmpty();
    }

    /** The sea's clock in seconds, also handed to the sea shader. */
    public synchronized float getValue() {
        return time;
    }

    public synchronized void advance(float seconds) {
        time += seconds;
        update();
    }

    /** Computes every cell's offset at the current time. */
    public synchronized void update() {
        for (int i = 0; i < GRID_SIZE; i++) {
            for (int j = 0; j < GRID_SIZE; j++) {
                LightPlacement o = grid[i][j].offset;
                o.set(0, 0, 0);
                for (WaveTrain w : trains) {
                    // A train without length (a calm sea) has no waves.
                    if (w.wavelength <= 0) {
                        continue;
                    }
                    float k = (float) (2 * Math.PI / w.wavelength);
                    float dx = (float) Math.cos(Math.toRadians(w.direction)), dy = (float) Math.sin(Math.toRadians(w.direction));
                    float phase = k * (dx * (j - w.x) + dy * (i - w.z) - w.speed * time);
                    float cos = (float) Math.cos(phase);
                    o.x += w.steepness * w.amplitude * dx * cos;
                    o.y += w.steepness * w.amplitude * dy * cos;
                    o.z += w.amplitude * (float) Math.sin(phase);
                }
            }
        }
    }
}
