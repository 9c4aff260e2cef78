// Stand-in for a capture target of the camera library.
package targets;

public interface Target {
}
