/*
 * Render target that carries a public, mutable Android Surface field.
 */
package app.texture;

import android.view.Surface;

import push.compat.RenderTarget;

public final class SurfaceTarget extends RenderTarget {
    public Surface surface;
}
