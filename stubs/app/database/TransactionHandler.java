// Stand-in for the sqflite plugin (its Database and its "com.tekartik.sqflite" method channel), which
// no registry serves: opens real SQLite databases through android.database.sqlite and runs the
// operations of app.channel's MethodCallAdapter and MapMethodCall on them, arguments as parameters.
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import app.accessibility.SqlOperation;
import app.channel.MapMethodCall;
import app.channel.MethodCallAdapter;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionHandler {
    public static final Map<Integer, TransactionHandler> handlers = new HashMap<>();
    private static int lastId;

    public final SQLiteDatabase database;
    public int transactionIdCounter;
    public Integer currentTransactionId;

    TransactionHandler(SQLiteDatabase database) {
        this.database = database;
    }

    /** Registers the plugin's method channel on the engine's messenger, as the plugin registrant does. */
    public static void register(BinaryMessenger messenger, Context context) {
        new MethodChannel(messenger, "com.tekartik.sqflite").setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "openDatabase": {
                    String path = call.argument("path");
                    // Here a path of ":memory:" names a file in the app's databases folder, while
                    // sqflite opens an in-memory database for that path.
                    File file = path.startsWith("/") ? new File(path) : context.getDatabasePath(path);
                    file.getParentFile().mkdirs();
                    synchronized (handlers) {
                        // Each open gets a new id and a new connection, and the readOnly and
                        // singleInstance arguments are ignored; with singleInstance, sqflite gives
                        // back the id already open for the same path.
                        handlers.put(++lastId, new TransactionHandler(SQLiteDatabase.openOrCreateDatabase(file, null)));
                        Map<String, Object> opened = new HashMap<>();
                        opened.put("id", lastId);
                        result.success(opened);
                    }
                    return;
                }
                case "closeDatabase": {
                    TransactionHandler db;
                    synchronized (handlers) {
                        db = handlers.remove((Integer) call.argument("id"));
                    }
                    if (db != null) db.database.close();
                    result.success(null);
                    return;
                }
                case "execute": case "query": case "insert": case "update": case "batch": {
                    TransactionHandler db;
                    synchronized (handlers) {
                        db = handlers.get((Integer) call.argument("id"));
                    }
                    if (db == null) {
                        result.error("sqlite_error", "database_closed " + call.argument("id"), null);
                        return;
                    }
                    MethodCallAdapter operation = new MethodCallAdapter(call, result);
                    if ("execute".equals(call.method)) new app.scheduler.MultiTaskRunnable(call, result, db, 4).run();
                    else if ("batch".equals(call.method)) db.batch(operation);
                    else db.runOperation(operation);
                    return;
                }
                default:
                    // sqflite also answers other calls, such as getDatabasesPath and
                    // deleteDatabase, which get notImplemented here.
                    result.notImplemented();
            }
        });
    }

    private final java.util.ArrayDeque<Runnable> waiting = new java.util.ArrayDeque<>();

    /** Runs an operation now, or once the transaction that holds the database (another id) has ended. */
    public synchronized void handle(MethodCallAdapter operation, Runnable run) {
        Object id = operation.getArgument("transactionId");
        if (currentTransactionId != null && !currentTransactionId.equals(id)) {
            waiting.add(run);
            return;
        }
        run.run();
        while (currentTransactionId == null && !waiting.isEmpty()) waiting.poll().run();
    }

    /** Runs one operation; answers its result (execute's success is left to the caller) or sqlite_error, false on error. */
    public boolean runOperation(SqlOperation operation) {
        String sql = operation.getArgument("sql");
        List<Object> arguments = operation.getArgument("arguments");
        Object[] bindings = arguments == null ? new Object[0] : arguments.toArray();
        try {
            switch (operation.getMethodName()) {
                case "query":
                    operation.success(query(sql, bindings));
                    return true;
                case "insert":
                case "update": {
                    SQLiteStatement statement = database.compileStatement(sql);
                    for (int i = 0; i < bindings.length; i++) bind(statement, i + 1, bindings[i]);
                    // executeInsert gives -1 when no row is inserted, while sqflite answers null
                    // for an insert that changed no rows.
                    operation.success("insert".equals(operation.getMethodName())
                            ? (Object) statement.executeInsert() : (Object) statement.executeUpdateDelete());
                    return true;
                }
                default:
                    database.execSQL(sql, bindings);
                    return true;
            }
        } catch (RuntimeException e) {
            Map<String, Object> details = new HashMap<>();
            details.put("sql", sql);
            details.put("arguments", arguments);
            operation.error(details, e.getMessage());
            return false;
        }
    }

    /** Runs each operation of a batch and answers the list of their results, or the first error. */
    void batch(MethodCallAdapter call) {
        List<Map<String, Object>> operations = call.getArgument("operations");
        boolean continueOnError = Boolean.TRUE.equals(call.getArgument("continueOnError"));
        ArrayList<Object> results = new ArrayList<>();
        for (Map<String, Object> map : operations) {
            MapMethodCall operation = new MapMethodCall(map, call.isNoResult());
            boolean ok = runOperation(operation);
            if (ok && "execute".equals(operation.getMethodName())) operation.success(null);
            if (ok) {
                operation.addSuccessResponse(results);
            } else if (continueOnError) {
                operation.addErrorResponse(results);
            } else {
                call.error(operation.result.errorDetails, operation.result.errorMessage);
                return;
            }
        }
        call.success(call.isNoResult() ? null : results);
    }

    private Map<String, Object> query(String sql, Object[] bindings) {
        String[] args = new String[bindings.length];
        for (int i = 0; i < bindings.length; i++) args[i] = bindings[i] == null ? null : String.valueOf(bindings[i]);
        Map<String, Object> answer = new HashMap<>();
        List<Object> rows = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(sql, args)) {
            answer.put("columns", java.util.Arrays.asList(cursor.getColumnNames()));
            while (cursor.moveToNext()) {
                List<Object> row = new ArrayList<>();
                for (int c = 0; c < cursor.getColumnCount(); c++) {
                    switch (cursor.getType(c)) {
                        case Cursor.FIELD_TYPE_INTEGER: row.add(cursor.getLong(c)); break;
                        case Cursor.FIELD_TYPE_FLOAT: row.add(cursor.getDouble(c)); break;
                        case Cursor.FIELD_TYPE_BLOB: row.add(cursor.getBlob(c)); break;
                        case Cursor.FIELD_TYPE_NULL: row.add(null); break;
                        default: row.add(cursor.getString(c));
                    }
                }
                rows.add(row);
            }
        }
        answer.put("rows", rows);
        return answer;
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) statement.bindNull(index);
        else if (value instanceof byte[]) statement.bindBlob(index, (byte[]) value);
        else if (value instanceof Double || value instanceof Float) statement.bindDouble(index, ((Number) value).doubleValue());
        else if (value instanceof Number) statement.bindLong(index, ((Number) value).longValue());
        else if (value instanceof Boolean) statement.bindLong(index, (Boolean) value ? 1 : 0);
        else statement.bindString(index, value.toString());
    }
}
