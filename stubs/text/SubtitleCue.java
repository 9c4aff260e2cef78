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
}
