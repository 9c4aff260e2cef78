// Stand-in for an ML Kit pair of values under the name the older logger uses.
package state;

public class MutablePair {
    public Object first;
    public Object second;
}
