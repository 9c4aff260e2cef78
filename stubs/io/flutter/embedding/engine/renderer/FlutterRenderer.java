// Stand-in for the Flutter engine's FlutterRenderer: only its texture entry type.
package io.flutter.embedding.engine.renderer;

public class FlutterRenderer {
    public interface TextureEntry {
        long id();
    }
}
