// CameraX's AsyncFunction under its renamed name n0.a_2.
package n0

typealias a_2 = guard.Guard.Callback
