/*
 * Named list of values, kept as a singly linked chain of ValueNode objects behind a sentinel head.
 * toString renders it as name{v1, v2}, casting each node's value to ZoomCallback and formatting it
 * with String.valueOf, so a null prints as null.
 */
package app.codec;

import ig.ValueNode;
import java.util.Arrays;

public final class NamedValueList {

    public final String name;
    public final ValueNode head;
    public ValueNode tail;

    public NamedValueList(final String name) {
        super();

        {
            this.name = name;
        }
        {
            // A single empty node serves as both head and tail. The head's own value is never
            // printed, so an empty list prints as name{}.
            ValueNode first = new ValueNode();
            this.head = first;
            this.tail = first;
        }
    }

    @Override
    public final String toString() {
        CharSequence text;
        StringBuilder builder = new StringBuilder(32);
        builder.append(this.name);
        builder.append('{');
        // The separator starts empty and becomes ", " after the first element, so no comma
        // precedes the first value.
        String separator = "";
        for(Object node = this.head.next; node != null; node = ((ValueNode)node).next) {
            ZoomCallback callback = (ZoomCallback)((ValueNode)node).value;
            builder.append(separator);
            if(callback == null || !ZoomCallback.class.isArray()) {
                text = String.valueOf(callback);
            }
            else {
                String deep = Arrays.deepToString(new Object[]{callback});
                text = deep.substring(1, deep.length() - 1);
            }
            builder.append(text);
            separator = ", ";
        }
        builder.append('}');
        return builder.toString();
    }
}
