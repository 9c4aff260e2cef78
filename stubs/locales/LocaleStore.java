package locales;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Stand-in for AppCompat's app-locale storage: the language tags kept in the app's files, empty when none were stored. */
public final class LocaleStore {
    public static final String FILE = "app_locales";

    private LocaleStore() {
    }

    public static String readLocales(Context context) {
        File file = new File(context.getFilesDir(), FILE);
        if (!file.exists()) return "";
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }
}
