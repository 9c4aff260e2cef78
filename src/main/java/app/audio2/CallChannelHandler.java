/*
 * Routes Flutter method-channel calls to one of two behaviours chosen by the handlerId given at
 * construction: id 0 handles document picking and saving to Downloads, any other id controls a
 * proximity wake lock. Both paths work on shared state of the MainActivity passed in. Pick calls
 * park the MethodChannel.Result in pendingFileResult before starting the chooser, saves hand the
 * result to a task on the activity's executor, and the wake lock path reads and updates the
 * activity's proximityHandler. Unknown method names get notImplemented in either mode.
 */
package app.audio2;

import android.content.Intent;
import android.os.PowerManager;

import com.callenix.app.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class CallChannelHandler implements MethodChannel.MethodCallHandler {
    /**
     * 0 selects the file channel; every other value falls to the default branch.
     */
    public final int handlerId;
    public final MainActivity activity;

    public CallChannelHandler(MainActivity mainActivity, int i) {
        this.handlerId = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        boolean z = true;
        switch (this.handlerId) {
            case 0:
                MainActivity mainActivity = this.activity;
                String str = MainActivity.launchPayload;
                String str2 = methodCall.method;
                // The hashCode comparison is a cheap precheck; equals still decides the match.
                if (str2.hashCode() == -459897753 && str2.equals("pickMultipleDocuments")) {
                    // The result is parked on the activity instead of answered here, because the
                    // picked files only arrive after the chooser activity returns. Each pick call
                    // replaces whatever result was stored before.
                    mainActivity.pendingFileResult = (MethodChannel.Result) result;
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("*/*");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/pdf", "image/*", "video/*", "audio/*"});
                    try {
                        mainActivity.startActivityForResult(Intent.createChooser(intent, "Выберите файлы"), mainActivity.requestCodeMultiFiles);
                        return;
                    } catch (Exception e) {
                        // If the chooser cannot be started, the parked result is answered with
                        // PICK_ERROR and cleared, so no stale result stays on the activity.
                        MethodChannel.Result replyResult = mainActivity.pendingFileResult;
                        if (replyResult != null) {
                            replyResult.error("PICK_ERROR", e.getMessage(), null);
                        }
                        mainActivity.pendingFileResult = null;
                        return;
                    }
                } else if (str2.equals("pickDocument")) {
                    mainActivity.pendingFileResult = (MethodChannel.Result) result;
                    Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
                    intent2.setType("*/*");
                    intent2.addCategory("android.intent.category.OPENABLE");
                    // Unlike the multiple pick, this single pick also accepts office documents and
                    // text, and it does not set ALLOW_MULTIPLE.
                    intent2.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/pdf", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/*", "image/*", "video/*", "audio/*"});
                    try {
                        mainActivity.startActivityForResult(Intent.createChooser(intent2, "Выберите файл"), mainActivity.requestCodeFile);
                        return;
                    } catch (Exception e2) {
                        MethodChannel.Result replyResult2 = mainActivity.pendingFileResult;
                        if (replyResult2 != null) {
                            replyResult2.error("PICK_ERROR", e2.getMessage(), null);
                        }
                        mainActivity.pendingFileResult = null;
                        return;
                    }
                } else if (str2.equals("saveToDownloads")) {
                    String str3 = (String) methodCall.argument("fileName");
                    byte[] bArr = (byte[]) methodCall.argument("data");
                    // mediaType is optional and is passed on as null when absent; only fileName
                    // and data are required.
                    String str4 = (String) methodCall.argument("mediaType");
                    if (str3 == null || bArr == null) {
                        ((MethodChannel.Result) result).error("INVALID_ARGS", "fileName or data is null", null);
                        return;
                    } else {
                        // The write runs off the calling thread on the activity's executor, and
                        // SaveToDownloadsTask receives the result, so the reply is sent from there
                        // rather than from this method.
                        mainActivity.executor.execute(new SaveToDownloadsTask(mainActivity, str3, bArr, str4, (MethodChannel.Result) result));
                        return;
                    }
                } else {
                    ((MethodChannel.Result) result).notImplemented();
                    return;
                }
            default:
                MainActivity mainActivity2 = this.activity;
                String str5 = MainActivity.launchPayload;
                String str6 = methodCall.method;
                // Reports true only when a wake lock holder exists, has a PowerManager, and that
                // PowerManager supports the level; any throw counts as unsupported.
                if (str6.equals("isSupported")) {
                    WakeLockHolder wakeLockHolder = mainActivity2.proximityHandler;
                    if (wakeLockHolder != null) {
                        try {
                            PowerManager powerManager = wakeLockHolder.powerManager;
                            // 32 is the proximity screen-off wake lock level
                            if (powerManager == null || !powerManager.isWakeLockLevelSupported(32)) {
                                z = false;
                            }
                        } catch (Throwable unused) {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                    ((MethodChannel.Result) result).success(Boolean.valueOf(z));
                    return;
                } else if (str6.equals("setEnabled")) {
                    Boolean bool = (Boolean) methodCall.argument("enabled");
                    // A missing enabled argument is treated as false, which releases any held
                    // lock.
                    boolean booleanValue = bool != null ? bool.booleanValue() : false;
                    WakeLockHolder wakeLockHolder2 = mainActivity2.proximityHandler;
                    if (wakeLockHolder2 != null) {
                        PowerManager powerManager2 = wakeLockHolder2.powerManager;
                        if (booleanValue) {
                            boolean supported;
                            try {
                                supported = powerManager2 != null && powerManager2.isWakeLockLevelSupported(32);
                            } catch (Throwable unused) {
                                supported = false;
                            }
                            if (supported) {
                                try {
                                    // The wake lock is created once and reused on later calls, and
                                    // acquire is skipped while it is already held, so repeated
                                    // enables do not acquire it again.
                                    if (wakeLockHolder2.wakeLock == null) {
                                        wakeLockHolder2.wakeLock = powerManager2 != null ? powerManager2.newWakeLock(32, "callenix:call_proximity") : null;
                                    }
                                    PowerManager.WakeLock wakeLock2 = wakeLockHolder2.wakeLock;
                                    if (wakeLock2 == null || !wakeLock2.isHeld()) {
                                        PowerManager.WakeLock wakeLock3 = wakeLockHolder2.wakeLock;
                                        if (wakeLock3 != null) {
                                            // The timeout is 4 × 60 × 60 × 1000 = 14,400,000 ms,
                                            // so PowerManager drops the lock after four hours even
                                            // if setEnabled(false) never arrives.
                                            wakeLock3.acquire(4 * 60 * 60 * 1000);
                                        }
                                    }
                                    PowerManager.WakeLock wakeLock4 = wakeLockHolder2.wakeLock;
                                    // held mirrors the lock's actual state, and this value is the
                                    // reply to Flutter, so a lock that failed to acquire reports
                                    // false.
                                    wakeLockHolder2.held = wakeLock4 != null && wakeLock4.isHeld();
                                } catch (Throwable unused2) {
                                    // On any failure the holder is marked not held and released,
                                    // so held never claims a lock that is not active.
                                    wakeLockHolder2.held = false;
                                    wakeLockHolder2.release();
                                }
                                z = wakeLockHolder2.held;
                            } else {
                                // Both an unsupported level and a disable request release the lock
                                // and report false.
                                wakeLockHolder2.release();
                                wakeLockHolder2.held = false;
                                z = false;
                            }
                        } else {
                            wakeLockHolder2.release();
                            wakeLockHolder2.held = false;
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                    ((MethodChannel.Result) result).success(Boolean.valueOf(z));
                    return;
                } else {
                    ((MethodChannel.Result) result).notImplemented();
                    return;
                }
        }
    }
}
