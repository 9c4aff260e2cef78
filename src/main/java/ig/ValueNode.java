package ig;

/**
 * One item of a NamedValueList chain.
 */
public final class ValueNode {
    public Object value;
    public ValueNode next;
}
