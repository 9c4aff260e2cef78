/*
 * Sets the app's launcher badge count by calling a content provider method with the count packed
 * in a Bundle.
 */
package badge;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.Collections;
import java.util.List;

/**
 * Badge provider for ZUI launchers.
 */
public final class ZuiBadgeProvider implements me.leolin.shortcutbadger.Badger {

    public final Uri badgeUri = Uri.parse("content://com.android.badge/badge");

    @Override
    public final List<String> getSupportLaunchers() {
        return Collections.singletonList("com.zui.launcher");
    }

    /**
     * ContentResolver.call with a Uri needs API 11.
     */
    @TargetApi(11)
    @Override
    public final void executeBadge(Context context, ComponentName componentName, int badgeCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("app_badge_count", badgeCount);
        // The extras Bundle carries the count; the String argument is null and componentName is
        // not used.
        context.getContentResolver().call(badgeUri, "setAppBadgeCount", null, bundle);
    }
}
