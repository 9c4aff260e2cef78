/*
 * Builds the saved-state Bundle for the ActivityResultRegistry held in the activity's field h. The
 * keys and values of map b become two parallel lists, set d becomes the launched-keys list, and
 * bundle g is copied as the pending results.
 */
package d;

import android.os.Bundle;

import f.ActivityResultRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import androidx.savedstate.SavedStateRegistry;

public final class f_2 implements SavedStateRegistry.SavedStateProvider {
    public final ComponentActivity a;

    public f_2(ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final Bundle saveState() {
        int r = ComponentActivity.r;
        Bundle bundle = new Bundle();
        ActivityResultRegistry registry = this.a.h;
        LinkedHashMap linkedHashMap = registry.b;
        // values() and keySet() of one LinkedHashMap iterate in the same insertion order, so index
        // i in both lists refers to the same entry; for example, {a→5, b→9} is saved as [5, 9] and
        // [a, b].
        bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(linkedHashMap.values()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(linkedHashMap.keySet()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.d));
        // The Bundle copy constructor gives the saved state its own Bundle instance, separate from
        // the registry's g.
        bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(registry.g));
        return bundle;
    }
}
