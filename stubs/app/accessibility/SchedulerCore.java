// Stand-in for androidx.core's accessibility node wrapper (its node is private in the served
// AccessibilityNodeInfoCompat): the AccessibilityNodeInfo that AccessibilityActionSpan acts on.
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public class SchedulerCore {
    public final AccessibilityNodeInfo delegate;

    public SchedulerCore(AccessibilityNodeInfo delegate) {
        this.delegate = delegate;
    }
}
