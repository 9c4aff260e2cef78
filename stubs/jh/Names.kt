// The shared_preferences plugin's async host and options under their renamed names (jh.*).
package jh

typealias e_2 = prefs.Options
typealias h_2 = io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions
