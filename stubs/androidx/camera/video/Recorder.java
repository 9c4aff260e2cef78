// Stand-in for CameraX's video Recorder (CameraX is served by no registry here): only handed to the recorder host.
package androidx.camera.video;

public class Recorder {
}
