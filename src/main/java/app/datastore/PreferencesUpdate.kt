package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import datastore.prefs.edit
import datastore.prefs.updateData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The edit that AppDataStore.observe runs blocking: the store's data is updated with a frozen copy
 * of the current preferences after [function] has edited them.
 */
class PreferencesUpdate(
    private val store: AppDataStore,
    private val function: (MutablePreferences) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Preferences {
    override suspend fun invoke(scope: CoroutineScope): Preferences =
        store.`dataStore$delegate`.updateData { current -> current.updateData { it.edit { prefs -> function(prefs) } } }
}
