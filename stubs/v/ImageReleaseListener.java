// Plain stand-in for CameraX's image-writer release listener (obfuscated v).
package v;

import android.media.ImageWriter;

public interface ImageReleaseListener {
  void onImageReleased(ImageWriter writer);
}
