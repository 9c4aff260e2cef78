// Stand-in for the camerax plugin's pigeon flash mode enum.
package io.flutter.plugins.camerax;

public enum CameraXFlashMode {
    AUTO, OFF, ON
}
