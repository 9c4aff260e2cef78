package app.bridge;

/** Stand-in for CameraX's video Quality (CameraX is served by no registry here): the qualities sizes are sorted into. */
public enum VideoQuality {
    SD, HD, FHD, UHD
}
