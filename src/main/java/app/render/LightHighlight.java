package app.render;

/**
 * Marks a light of the scene as highlighted (set as its user data).
 */
public class LightHighlight {
}
