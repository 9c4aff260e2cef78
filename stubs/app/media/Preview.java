// Plain stand-in for CameraX's Preview (CameraX is served by no registry here): its resolution details.
package app.media;

public class Preview {
    public Object resolutionInfo;

    public Object details() {
        return resolutionInfo;
    }
}
