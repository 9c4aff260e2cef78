// CameraX's AspectRatioStrategy under its renamed name w0.a_2.
package w0

typealias a_2 = androidx.camera.core.resolutionselector.AspectRatioStrategy
