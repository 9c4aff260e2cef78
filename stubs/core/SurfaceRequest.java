// Stand-in for CameraX's SurfaceRequest, only handed around by the recorder's retry (#4).
package core;

public class SurfaceRequest {
}
