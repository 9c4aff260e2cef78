/*
 * Abstract base joining HolderBase with Holder; it adds only DEFAULT_FLAG, which is zero.
 */
package app.codec;

public abstract class BaseHolder extends HolderBase implements Holder {
    public static final int DEFAULT_FLAG = 0;
}
