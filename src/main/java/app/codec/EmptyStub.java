/*
 * Memberless final class that can be created only through its implicit public constructor.
 */
package app.codec;

public final class EmptyStub {
}
