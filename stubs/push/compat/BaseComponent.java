// Stand-in for the MiPush SDK's base of its empty message types; the SDK gives it no members that this app calls.
package push.compat;

public abstract class BaseComponent {
}
