/*
 * Runs DeferredAction with different action numbers and checks what each body changes under
 * Robolectric. Action 3 with a Context moves a locale list stored in the app's files directory
 * into the LocaleManager and enables a component. Action 0 with a CancellationRequest cancels the
 * wrapped future, and actions 99 and 8 both add to a UsageCounter.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.LocaleList;

import app.media.DeferredAction;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DeferredAction's bodies: surface-request cancel, per-app locale migration, video usage count. */
@RunWith(RobolectricTestRunner.class)
public class MediaInternalsDeferredActionTest {

    @Test
    public void storedAppLocalesMoveToTheLocaleManagerOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The stored file holds comma-separated language tags, and the assertion below expects the
        // same tags, in the same order, as the LocaleList.
        Files.write(new File(context.getFilesDir(), locales.LocaleStore.FILE).toPath(), "de-DE,fr".getBytes(StandardCharsets.UTF_8));
        // The component uses the test application's package with appcompat's holder service class
        // name, and its enabled state is read back after the run.
        ComponentName holder = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
        LocaleManager localeManager = context.getSystemService(LocaleManager.class);

        // A DeferredAction is only built here; its work happens when run is called.
        new DeferredAction(3, context).run();
        assertEquals(LocaleList.forLanguageTags("de-DE,fr"), localeManager.getApplicationLocales());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager().getComponentEnabledSetting(holder));
        assertTrue(locales.AppLocales.initialized);

        // Once the holder service is enabled, later runs leave the locales alone.
        localeManager.setApplicationLocales(LocaleList.forLanguageTags("it"));
        new DeferredAction(3, context).run();
        assertEquals(LocaleList.forLanguageTags("it"), localeManager.getApplicationLocales());
    }

    @Test
    public void surfaceRequestCancelAndUsageCount() {
        CompletableFuture<Object> surface = new CompletableFuture<>();
        // isCancelled is true only after cancel, not after normal completion, so this shows the
        // action cancelled the future.
        new DeferredAction(0, new app.media.CancellationRequest(surface)).run();
        assertTrue(surface.isCancelled());

        control.UsageCounter usage = new control.UsageCounter();
        new DeferredAction(99, usage).run();
        new DeferredAction(8, usage).run();
        // Both actions share one counter, so 2 means each run added exactly one.
        assertEquals(2, usage.count.get());
    }
}
