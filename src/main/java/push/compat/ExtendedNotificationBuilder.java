/*
 * Extends Notification.Builder with a beforeBuild hook that build always runs first, a resource-id
 * lookup, and a colour setter that logs failures instead of throwing. The Direct methods call the
 * superclass versions directly.
 */
package push.compat;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;
import mf.Logger2;

@SuppressLint({"NewApi"})
public class ExtendedNotificationBuilder extends Notification.Builder {
  public final Context context;
  
  public ExtendedNotificationBuilder(Context context) {
    super(context);
    this.context = context;
  }
  
  // Returns 0 when the name is empty or there is no context, which is the same value getIdentifier
  // gives for an unknown resource.
  public final int getResourceId(String name, String type, String packageName) {
    if ((TextUtils.isEmpty(name)) || (this.context == null)) {
      return 0;
    }
    // For this one package name, PackageFlags.xmsfFlag is set to FALSE only while it is still
    // null, so a value already set is kept.
    if (TextUtils.equals(packageName, "com.xiaomi.xmsf")) {
      if (PackageFlags.xmsfFlag == null) {
        PackageFlags.xmsfFlag = Boolean.FALSE;
      }
    }
    return this.context.getResources().getIdentifier(name, type, packageName);
  }
  
  // Empty by default; subclasses override it to adjust the builder just before build.
  public void beforeBuild() {}
  
  @Override
  public final Notification build()
  {
    // The hook must run before super.build() so that its changes appear in the built Notification.
    beforeBuild();
    return super.build();
  }
  
  public final void addExtrasDirect(Bundle bundle) {
    super.addExtras(bundle);
  }
  
  public final void setCustomContentViewDirect(RemoteViews remoteViews) {
    super.setCustomContentView(remoteViews);
  }
  
  public final void setColorSafely(String color) {
    if (!TextUtils.isEmpty(color)) {
      try {
        // Color.parseColor throws IllegalArgumentException on an unreadable string. The exception
        // is caught and logged, and the builder's colour stays unchanged.
        ReflectUtils.invoke(this, "setColor", Color.parseColor(color));
        return;
      } catch (Exception exception) {
        Logger2.log("fail to set color. " + exception);
      }
    }
  }
  
  @Override
  public final Notification.Builder setCustomContentView(RemoteViews remoteViews) {
    super.setCustomContentView(remoteViews);
    return this;
  }
  
  @Override
  public final Notification.Builder addExtras(Bundle bundle) {
    super.addExtras(bundle);
    return this;
  }
}
