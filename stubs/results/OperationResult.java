// Plain stand-in for CameraX's operation result.
package results;

public class OperationResult {
}
