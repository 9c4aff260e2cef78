/*
 * Bundles several deferred one-shot actions into a single Runnable, choosing the action by a kind
 * code and casting the one target to whatever type that action needs. Most kinds make a single
 * call, such as cancelling a future, releasing or closing a resource, or answering a
 * method-channel call as not implemented. Kind 3 runs on Android 13 and later only while a
 * metadata component is not enabled. In that case it copies persisted app locales into the
 * platform locale service when the service holds none, then enables the component. Every other
 * kind code increments a usage counter and logs the new count.
 */
package app.media;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import androidx.media3.exoplayer.dash.DashMediaSource;

import camera.DeferrableSurface;

import io.flutter.plugin.common.MethodChannel;

import collection.CompactSet;
import collection.IndexIterator;

import com.valsaza.webrtc.audio.AudioSwitchManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import localization.LocaleHolder;
import localization.LocaleResult;
import localization.Platform;

import locales.AppLocales;
import locales.LocaleStore;

import playback.Releasable;

import control.UsageCounter;

public final class DeferredAction implements Runnable {
    /**
     * Selects the branch in run: values 0 to 7 map to fixed actions, and every other value falls
     * to the usage-counter default.
     */
    public final int kind;
    public final Object target;

    public DeferredAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CancellationRequest) this.target).future.cancel(true);
                return;
            case 1:
                AudioSwitchManager.c((AudioSwitchManager) this.target);
                return;
            case 2:
                ((Releasable) this.target).release();
                return;
            case 3:
                Context context = (Context) this.target;
                // The locale service used below exists only from API 33; older releases skip this
                // block but still reach the initialized flag.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 means enabled, and the block ends by enabling the component, so the
                    // migration runs only until its first complete pass.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleResult currentLocales;
                        // The labelled block lets a successful lookup exit through break found,
                        // while an exhausted iteration or a null service falls through to EMPTY.
                        found: {
                            if (Platform.supportsLocaleManager()) {
                                // Reach the locale service through the first live delegate that still has a context.
                                CompactSet<WeakReference<AppLocales>> delegates = AppLocales.activeDelegates;
                                IndexIterator iterator = delegates.new ElementIterator();
                                while (true) {
                                    Object localeManager;
                                    if (iterator.hasNext()) {
                                        // Weak references may already be cleared, so dead
                                        // delegates are skipped.
                                        AppLocales delegate = (AppLocales) ((WeakReference) iterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = delegate.getContext();
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeManager = delegateContext.getSystemService("locale");
                                    } else {
                                        // No delegate had a context, so the lookup ends with no
                                        // service.
                                        localeManager = null;
                                    }
                                    if (localeManager != null) {
                                        LocaleList localeList = AppLocales.Manager.getLocales(localeManager);
                                        currentLocales = new LocaleResult(new LocaleHolder(localeList));
                                        break found;
                                    }
                                    // Reached when the service is null; the first delegate with a
                                    // context decides the result, and later delegates are not
                                    // tried.
                                    break;
                                }
                                currentLocales = LocaleResult.EMPTY;
                            } else {
                                // Without the platform locale manager, the locales kept in memory
                                // are used, defaulting to EMPTY when none were set.
                                currentLocales = AppLocales.storedLocales;
                                if (currentLocales == null) {
                                    currentLocales = LocaleResult.EMPTY;
                                }
                            }
                        }
                        // Persisted locales are copied only when the platform list is empty, so
                        // locales the platform already holds are not overwritten.
                        if (currentLocales.holder.list.isEmpty()) {
                            String readLocales = LocaleStore.readLocales(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                AppLocales.Manager.setLocales(systemService, AppLocales.Converter.toLocaleList(readLocales));
                            }
                        }
                        // Enabling the component records that the migration ran; the flag value 1
                        // keeps the app process from being killed by the change.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every path of this kind, including pre-33 devices and the case where the
                // component was already enabled.
                AppLocales.initialized = true;
                return;
            case 4:
                androidx.camera.core.g_2 imageRef = (androidx.camera.core.g_2) this.target;
                // A null target is tolerated here, whereas the other kinds dereference their
                // target directly and would throw on null.
                if (imageRef != null) {
                    imageRef.c();
                }
                return;
            case 5:
                ((DashMediaSource) this.target).F();
                return;
            case 6:
                ((MethodChannel.Result) this.target).notImplemented();
                return;
            case 7:
                ((DeferrableSurface) this.target).close();
                return;
            default:
                // Default for every kind outside 0 to 7; incrementAndGet returns the updated
                // count, so a counter at 4 becomes 5 and 5 is logged.
                AppLog.log("VideoUsageControl", "incrementUsage: mVideoUsage = " + ((AtomicInteger) ((UsageCounter) this.target).count).incrementAndGet());
                return;
        }
    }
}
