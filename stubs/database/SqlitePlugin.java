// Stand-in for the sqflite plugin's SqflitePlugin: its open-database table, as CallAlertTask's setLocale body reads it.
package database;

import java.util.HashMap;

public final class SqlitePlugin {
    public static final HashMap<Integer, TransactionHandler> databases = new HashMap<>();
}
