package session;

/** Stand-in for a CameraX session type (CameraX is served by no registry here); only its listener type is named. */
public interface Session {
    interface Listener {
    }
}
