/*
 * Clickable span that, on click, asks the host's delegate to perform this span's stored action id.
 * It passes a new Bundle holding only the span id, under the ACCESSIBILITY_CLICKABLE_SPAN_ID key.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityActionSpan extends ClickableSpan {
    public final int spanId;
    public final SchedulerCore host;
    public final int actionId;

    public AccessibilityActionSpan(int spanId, SchedulerCore host, int actionId) {
        this.spanId = spanId;
        this.host = host;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        int actionId = this.actionId;
        host.delegate.performAction(actionId, bundle);
    }
}
