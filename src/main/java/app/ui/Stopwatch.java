package app.ui;

/**
 * Measures the time since it was made or last marked.
 */
public class Stopwatch {

    private long start = System.currentTimeMillis();

    public void mark() {
        start = System.currentTimeMillis();
    }

    public long elapsed() {
        return System.currentTimeMillis() - start;
    }

    @Override
    public String toString() {
        return elapsed() + "ms";
    }
}
