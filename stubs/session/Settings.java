package session;

/**
 * Stand-in for the camera library's session settings.
 */
public final class Settings {
}
