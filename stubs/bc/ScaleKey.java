// Stand-in for ML Kit's zoom callback (ZoomSuggestionOptions.ZoomCallback): the camera side that
// applies a zoom ratio and says whether it took it.
package bc;

public interface ScaleKey {
    boolean setZoom(float zoomRatio);
}
