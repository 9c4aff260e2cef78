// Stand-in for the camera library's session settings.
package session;

public final class Settings {
}
