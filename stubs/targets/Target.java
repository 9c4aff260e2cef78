package targets;

/**
 * Stand-in for a capture target of the camera library.
 */
public interface Target {
}
