// Stand-in for the camerax plugin's pigeon VideoQuality enum (what Dart asks for).
package io.flutter.plugins.camerax;

public enum VideoQuality {
    SD, HD, FHD, UHD, LOWEST, HIGHEST
}
