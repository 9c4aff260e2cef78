// Stand-in for a media library's horizontal-in-vertical text span.
package text;

public final class HorizontalInVerticalSpan {
}
