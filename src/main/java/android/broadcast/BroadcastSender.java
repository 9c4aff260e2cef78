/*
 * Sends an intent as a broadcast to each receiver the package manager resolves for it. Each
 * receiver gets its own copy, limited to that receiver's package, and it fails with
 * ShortcutBadgeException when nothing resolves.
 */
package android.broadcast;

import me.leolin.shortcutbadger.ShortcutBadgeException;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.Collections;
import java.util.List;

public final class BroadcastSender {
    public static void sendToReceivers(Context context, Intent intent)
            throws ShortcutBadgeException {
        List<ResolveInfo> resolvers =
                context.getPackageManager().queryBroadcastReceivers(intent, 0);
        // A null query result is treated as an empty list, so it also ends in the exception below.
        if (resolvers == null) resolvers = Collections.emptyList();
        if (resolvers.size() == 0) {
            throw new ShortcutBadgeException("unable to resolve intent: " + intent.toString());
        }
        for (ResolveInfo ri : resolvers) {
            // Copying leaves the caller's intent unchanged for later iterations.
            Intent si = new Intent(intent);
            if (ri != null) {
                si.setPackage(ri.resolvePackageName);
                context.sendBroadcast(si);
            }
        }
    }
}
