package app.codec;

/**
 * A future of this package whose outcome may be copied from its value directly.
 */
public abstract class InterruptibleFutureTask extends BaseFuture {
}
