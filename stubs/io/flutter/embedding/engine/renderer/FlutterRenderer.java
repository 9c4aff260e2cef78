// Stand-in for the Flutter engine's FlutterRenderer: only its texture entry type (#4).
package io.flutter.embedding.engine.renderer;

public class FlutterRenderer {
    public interface TextureEntry {
        long id();
    }
}
