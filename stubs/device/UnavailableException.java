package device;

/**
 * Stand-in for the camera library's "camera not available" failure.
 */
public final class UnavailableException extends Exception {
}
