package datastore.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * The cast requires transform to return MutablePreferences; any other Preferences result throws
 * ClassCastException.
 */
suspend fun Preferences.updateData(transform: suspend (Preferences) -> Preferences): Preferences {
    val transformed = transform(this)
    // Freeze the result so it can no longer be mutated after the update (a frozen copy: freeze() is internal)
    return (transformed as MutablePreferences).toPreferences()
}
