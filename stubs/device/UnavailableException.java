// Stand-in for the camera library's "camera not available" failure.
package device;

public final class UnavailableException extends Exception {
}
