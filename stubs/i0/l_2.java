// Plain stand-in for a CameraX value whose a() starts its next step as a future (obfuscated i0).
package i0;

import com.google.common.util.concurrent.ListenableFuture;

public interface l_2 {
    ListenableFuture a();
}
