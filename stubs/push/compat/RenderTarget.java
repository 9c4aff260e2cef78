package push.compat;

/** Stand-in for an unnamed library's render target base (no registry identifies it); subclasses carry what they render to. */
public abstract class RenderTarget {
}
