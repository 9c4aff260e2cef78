// CameraX's FocusMeteringAction.Builder under its renamed name c0.i0_2.a_2.
package c0.i0_2

typealias a_2 = androidx.camera.core.FocusMeteringAction.Builder
