// Stand-in for a media library's text emphasis span.
package text;

public final class EmphasisSpan {
    public static final String KEY_MARK_SHAPE = "shape", KEY_MARK_FILL = "fill", KEY_POSITION = "position",
            MARK_SHAPE = KEY_MARK_SHAPE, MARK_FILL = KEY_MARK_FILL, POSITION = KEY_POSITION;
    public final int markShape;
    public final int markFill;
    public final int position;

    public EmphasisSpan(int markShape, int markFill, int position) {
        this.markShape = markShape;
        this.markFill = markFill;
        this.position = position;
    }
}
