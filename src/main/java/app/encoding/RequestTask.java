/*
 * Builds a Registry describing the app and module for one request, attaches it to the request and
 * runs the ModuleDetector's detector group on it. One lazily built list of system locale tags is
 * shared by every task.
 */
package app.encoding;

import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Arrays;
import java.util.Locale;

import app.codec.ImmutableArrayList;

import compat.LocaleListWrapper;
import compat.PlatformLocaleList;
import state.MutablePair;

public final class RequestTask implements Runnable {
    public final ModuleDetector host;
    public final EncoderHost request;
    public final ResultSink sink;
    public final String key;

    public RequestTask(ModuleDetector host, EncoderHost request, ResultSink sink, String key) {
        this.host = host;
        this.request = request;
        this.sink = sink;
        this.key = key;
    }

    @Override
    public final void run() {
        ModuleDetector host = this.host;
        EncoderHost request = this.request;
        ResultSink resultSink = this.sink;
        String key = this.key;
        MutablePair pair = request.client;
        // Writes the sink into the pair owned by the request, changing the request itself before
        // the detectors run.
        pair.second = resultSink;
        ClientInfo client = (ClientInfo) pair.first;
        String label;
        // The label falls back to "NA" when there is no client or its label is null or empty; for
        // example a label of "" becomes "NA".
        if (client != null) {
            label = client.label;
            if (label == null || label.isEmpty()) {
                label = "NA";
            }
        } else {
            label = "NA";
        }
        Registry registry = new Registry();
        registry.packageName = host.packageName;
        registry.appId = host.appId;
        ImmutableArrayList cachedLocales;
        // The class lock makes one thread build the list while others wait and then reuse it.
        synchronized (ModuleDetector.class) {
            cachedLocales = ModuleDetector.cachedLocales;
            if (cachedLocales == null) {
                // Collects the language tags of the system locales once and caches them.
                LocaleList systemLocales = Resources.getSystem().getConfiguration().getLocales();
                LocaleListWrapper wrapper = new LocaleListWrapper(new PlatformLocaleList(systemLocales));
                Object[] tags = new Object[4];
                int index = 0;
                int count = 0;
                while (index < wrapper.impl.locales.size()) {
                    Locale locale = wrapper.impl.locales.get(index);
                    String tag = locale.toLanguageTag();
                    int newCount = count + 1;
                    int length = tags.length;
                    if (length < newCount) {
                        // Grows by half plus one: a 4-slot array becomes 7 slots when the fifth
                        // tag arrives, then 11 at the eighth.
                        int newLength = length + (length >> 1) + 1;
                        if (newLength < newCount) {
                            int highestOneBit = Integer.highestOneBit(count);
                            newLength = highestOneBit + highestOneBit;
                        }
                        // A negative length means the int arithmetic overflowed, so it is capped
                        // at Integer.MAX_VALUE.
                        if (newLength < 0) {
                            newLength = Integer.MAX_VALUE;
                        }
                        tags = Arrays.copyOf(tags, newLength);
                    }
                    tags[count] = tag;
                    index++;
                    count = newCount;
                }
                // With no locales the shared EMPTY list is used instead of a new one.
                if (count == 0) {
                    cachedLocales = ImmutableArrayList.EMPTY;
                } else {
                    // The array may hold unused slots; count tells the list how many are tags,
                    // e.g. 5 tags in a 7-slot array.
                    cachedLocales = new ImmutableArrayList(count, tags);
                }
                ModuleDetector.cachedLocales = cachedLocales;
            }
        }
        registry.locales = cachedLocales;
        registry.enabled = Boolean.TRUE;
        registry.label = label;
        registry.key = key;
        // Uses the modulePathProvider job's result when it succeeded, and config.getId()
        // otherwise.
        registry.instanceId = host.modulePathProvider.isSuccessful() ? (String) host.modulePathProvider.getResult() : host.config.getId();
        registry.typeCode = 10;
        registry.moduleVersion = host.moduleVersion;
        // Attached before process, so the detectors receive a request whose registry is already
        // filled.
        request.registry = registry;
        host.detectorGroup.process(request);
    }
}
