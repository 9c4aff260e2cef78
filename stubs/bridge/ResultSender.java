// Plain stand-in for CameraX's operation result sender: answers the callback with the result or the error.
package bridge;

public final class ResultSender {
    public static void sendSuccess(results.OperationResult result, ResultCallback callback) {
        callback.result = result;
    }

    public static void sendError(Exception error, ResultCallback callback) {
        callback.error = error;
    }
}
