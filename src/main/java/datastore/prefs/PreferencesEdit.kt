/*
 * Copies the receiver into mutable preferences, lets the suspending block change that copy, and
 * returns the mutable result.
 */
package datastore.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend fun Preferences.edit(block: suspend (MutablePreferences) -> Unit): MutablePreferences {
    val mutablePreferences = this.toMutablePreferences()
    block(mutablePreferences)
    return mutablePreferences
}
