package waves;

/**
 * One train of waves on the sea: its length and height in metres, speed in metres per second,
 * steepness 0..1, direction in degrees, and the point (x, z) it starts from (y moves with it but
 * the sea does not read it).
 */
public class WaveTrain {

    public float wavelength;
    public float speed;
    public float amplitude;
    public float steepness;
    public float direction;
    public float x;
    public float y;
    public float z;
}
