// Stand-in for a media library's render counters.
package render;

public class RenderStats {
}
