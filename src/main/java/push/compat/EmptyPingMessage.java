/*
 * Declares a final subclass of BaseComponent that adds no members of its own.
 */
package push.compat;

public final class EmptyPingMessage extends BaseComponent {
}
