// Stand-in for a media library's subtitle cue: its text, bitmap and layout fields and the Bundle keys they are stored under.
package text;

import android.graphics.Bitmap;
import android.text.Layout;

public class SubtitleCue {
    public static final String KEY_TEXT = "0", KEY_CUSTOM_SPANS = "1", KEY_TEXT_ALIGNMENT = "2",
            KEY_MULTI_ROW_ALIGNMENT = "3", KEY_LINE = "4", KEY_LINE_TYPE = "5", KEY_LINE_ANCHOR = "6",
            KEY_POSITION = "7", KEY_POSITION_ANCHOR = "8", KEY_TEXT_SIZE_TYPE = "9", KEY_TEXT_SIZE = "10",
            KEY_SIZE = "11", KEY_BITMAP_HEIGHT = "12", KEY_WINDOW_COLOR_SET = "13", KEY_WINDOW_COLOR = "14",
            KEY_VERTICAL_TYPE = "15", KEY_SHEAR_DEGREES = "16", KEY_Z_INDEX = "17", KEY_BITMAP_BYTES = "18";
    public static final String TEXT = KEY_TEXT, CUSTOM_SPANS = KEY_CUSTOM_SPANS, TEXT_ALIGNMENT = KEY_TEXT_ALIGNMENT,
            MULTI_ROW_ALIGNMENT = KEY_MULTI_ROW_ALIGNMENT, LINE = KEY_LINE, LINE_TYPE = KEY_LINE_TYPE,
            LINE_ANCHOR = KEY_LINE_ANCHOR, POSITION = KEY_POSITION, POSITION_ANCHOR = KEY_POSITION_ANCHOR,
            TEXT_SIZE_TYPE = KEY_TEXT_SIZE_TYPE, TEXT_SIZE = KEY_TEXT_SIZE, SIZE = KEY_SIZE,
            BITMAP_HEIGHT = KEY_BITMAP_HEIGHT, WINDOW_COLOR_SET = KEY_WINDOW_COLOR_SET, WINDOW_COLOR = KEY_WINDOW_COLOR,
            VERTICAL_TYPE = KEY_VERTICAL_TYPE, SHEAR_DEGREES = KEY_SHEAR_DEGREES, Z_INDEX = KEY_Z_INDEX,
            BITMAP_BYTES = KEY_BITMAP_BYTES, BITMAP_PARCELABLE = "19";

    public CharSequence text;
    public Bitmap bitmap;
    public Layout.Alignment textAlignment;
    public Layout.Alignment multiRowAlignment;
    public float line;
    public int lineType;
    public int lineAnchor;
    public float position;
    public int positionAnchor;
    public int textSizeType;
    public float textSize;
    public float size;
    public float bitmapHeight;
    public boolean windowColorSet;
    public int windowColor;
    public int verticalType;
    public float shearDegrees;
    public int zIndex;

    /** Builds a cue field by field. */
    public static final class Builder {
        public CharSequence text;
        public Bitmap bitmap;
        public Layout.Alignment textAlignment;
        public Layout.Alignment multiRowAlignment;
        public float line;
        public int lineType;
        public int lineAnchor;
        public float position;
        public int positionAnchor;
        public int textSizeType;
        public float textSize;
        public float size;
        public float bitmapHeight;
        public boolean windowColorSet;
        public int windowColor;
        public int verticalType;
        public float shearDegrees;
        public int zIndex;

        /**
         * Copies every field with no check; the library's Cue builder refuses a cue that carries
         * both text and a bitmap, or neither.
         */
        public SubtitleCue build() {
            SubtitleCue cue = new SubtitleCue();
            cue.text = text;
            cue.bitmap = bitmap;
            cue.textAlignment = textAlignment;
            cue.multiRowAlignment = multiRowAlignment;
            cue.line = line;
            cue.lineType = lineType;
            cue.lineAnchor = lineAnchor;
            cue.position = position;
            cue.positionAnchor = positionAnchor;
            cue.textSizeType = textSizeType;
            cue.textSize = textSize;
            cue.size = size;
            cue.bitmapHeight = bitmapHeight;
            cue.windowColorSet = windowColorSet;
            cue.windowColor = windowColor;
            cue.verticalType = verticalType;
            cue.shearDegrees = shearDegrees;
            cue.zIndex = zIndex;
            return cue;
        }
    }
}
