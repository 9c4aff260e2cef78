// Stand-in for a media library's voice span.
package text;

public final class VoiceSpan {
    public static final String KEY_NAME = "name", NAME = KEY_NAME;
    public final String name;

    public VoiceSpan(String name) {
        this.name = name;
    }
}
