// Plain stand-in for an unnamed pending value a completer completes with.
package pigeon2;

public class Pending {
}
