/*
 * Immutable wrapper carrying one AccessibilityNodeProvider in a final field set at construction.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeProvider;

public final class NodeProviderHolder {
    public final AccessibilityNodeProvider provider;

    public NodeProviderHolder(AccessibilityNodeProvider provider) {
        this.provider = provider;
    }
}
