package usecase;

/** Stand-in for CameraX's stream-spec calculator (CameraX is served by no registry here); only handed around. */
public interface StreamSpecsCalculator {
}
