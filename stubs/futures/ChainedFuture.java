// Plain stand-in for CameraX's chained future.
package futures;

public class ChainedFuture extends java.util.concurrent.CompletableFuture<Object> {
}
