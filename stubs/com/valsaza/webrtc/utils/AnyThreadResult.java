// Plain stand-in for the flutter_webrtc plugin's any-thread result (not served); only handed around here.
package com.valsaza.webrtc.utils;

public class AnyThreadResult {
}
