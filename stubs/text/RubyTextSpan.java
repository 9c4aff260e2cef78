// Stand-in for a media library's ruby annotation span.
package text;

public final class RubyTextSpan {
    public static final String KEY_TEXT = "text", KEY_POSITION = "position", TEXT = KEY_TEXT, POSITION = KEY_POSITION;
    public final String rubyText;
    public final int position;

    public RubyTextSpan(String rubyText, int position) {
        this.rubyText = rubyText;
        this.position = position;
    }
}
