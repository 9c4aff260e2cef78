/*
 * Drives the sqflite method channel through MainActivity's Flutter engine, opening a database and
 * creating table t before each test. Each call passes an argument map built by args. Answers come
 * back as maps and lists: row ids and counts as numbers, queries as columns plus rows, failures as
 * FlutterException with code sqlite_error. Later tests cover batches with continueOnError or
 * noResult, and how an open transaction holds executes that do not carry its transactionId.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.callenix.app.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** sqflite's operations (MethodCallAdapter, MapMethodCall) from Dart through MainActivity's engine. */
@RunWith(RobolectricTestRunner.class)
public class PluginsBSqfliteTest {
    private static final String CHANNEL = "com.tekartik.sqflite";
    private DartExecutor dart;
    /**
     * Database id returned by openDatabase and passed as id in every later call.
     */
    private int id;

    /**
     * Turns alternating key/value arguments into a map. Keys must be strings, and an odd count
     * fails on pairs[i + 1].
     */
    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    @Before
    public void open() {
        dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
        Map<?, ?> opened = (Map<?, ?>) dart.invokeFromDart(CHANNEL, "openDatabase", args("path", "t.db"));
        // The fresh table gives rowid 1 to the first insert in each test.
        id = (Integer) opened.get("id");
        dart.invokeFromDart(CHANNEL, "execute", args("id", id, "sql", "CREATE TABLE t (id INTEGER PRIMARY KEY, name TEXT)"));
    }

    @Test
    public void insertQueryAndUpdateRunWithParameters() {
        // The quote in a'b travels as a bound parameter, not spliced into the SQL.
        Object rowId = dart.invokeFromDart(CHANNEL, "insert",
                args("id", id, "sql", "INSERT INTO t (name) VALUES (?)", "arguments", Arrays.asList("a'b")));
        assertEquals(1L, ((Number) rowId).longValue());
        Object changed = dart.invokeFromDart(CHANNEL, "update",
                args("id", id, "sql", "UPDATE t SET name = ? WHERE id = ?", "arguments", Arrays.asList("c", 1)));
        assertEquals(1L, ((Number) changed).longValue());
        // Query answers hold the column names and one list per row, with integer values returned
        // as Long.
        Map<?, ?> rows = (Map<?, ?>) dart.invokeFromDart(CHANNEL, "query",
                args("id", id, "sql", "SELECT id, name FROM t WHERE name = ?", "arguments", Arrays.asList("c")));
        assertEquals(Arrays.asList("id", "name"), rows.get("columns"));
        assertEquals(Arrays.asList(Arrays.asList(1L, "c")), rows.get("rows"));
    }

    @Test
    public void badSqlAnswersSqliteError() {
        try {
            dart.invokeFromDart(CHANNEL, "execute", args("id", id, "sql", "INSERT INTO missing VALUES (1)"));
            fail("expected an error");
        } catch (FlutterException e) {
            assertEquals("sqlite_error", e.code);
            // The error details carry the failing SQL text.
            assertEquals("INSERT INTO missing VALUES (1)", ((Map<?, ?>) e.details).get("sql"));
        }
    }

    @Test
    public void batchCollectsEachResultAndErrorWhenContinuing() {
        // With continueOnError, each operation gets its own entry: result on success, or error
        // with a code on failure. The count contains 1 because only the insert added a row.
        List<?> results = (List<?>) dart.invokeFromDart(CHANNEL, "batch", args("id", id, "continueOnError", true,
                "operations", Arrays.asList(
                        args("method", "insert", "sql", "INSERT INTO t (name) VALUES (?)", "arguments", Arrays.asList("x")),
                        args("method", "execute", "sql", "DROP TABLE nothing"),
                        args("method", "query", "sql", "SELECT count(*) AS n FROM t"))));
        assertEquals(3, results.size());
        assertEquals(1L, ((Number) ((Map<?, ?>) results.get(0)).get("result")).longValue());
        Map<?, ?> error = (Map<?, ?>) ((Map<?, ?>) results.get(1)).get("error");
        assertEquals("sqlite_error", error.get("code"));
        assertTrue(((Map<?, ?>) ((Map<?, ?>) results.get(2)).get("result")).get("rows").toString().contains("1"));
    }

    @Test
    public void batchWithNoResultAnswersNothingButRuns() {
        // noResult makes the batch answer null, yet the insert still lands, as the next query
        // shows.
        assertEquals(null, dart.invokeFromDart(CHANNEL, "batch", args("id", id, "noResult", true, "operations",
                Arrays.asList(args("method", "insert", "sql", "INSERT INTO t (name) VALUES (?)", "arguments", Arrays.asList("z"))))));
        Map<?, ?> rows = (Map<?, ?>) dart.invokeFromDart(CHANNEL, "query", args("id", id, "sql", "SELECT name FROM t"));
        assertEquals(Arrays.asList(Arrays.asList("z")), rows.get("rows"));
    }

    @Test
    public void batchStopsAtFirstErrorWithoutContinue() {
        try {
            // Without continueOnError, the first failure fails the whole call, and the insert
            // listed after it leaves no row in t.
            dart.invokeFromDart(CHANNEL, "batch", args("id", id, "operations", Arrays.asList(
                    args("method", "execute", "sql", "DROP TABLE nothing"),
                    args("method", "insert", "sql", "INSERT INTO t (name) VALUES ('y')"))));
            fail("expected an error");
        } catch (FlutterException e) {
            assertEquals("sqlite_error", e.code);
        }
        Map<?, ?> rows = (Map<?, ?>) dart.invokeFromDart(CHANNEL, "query", args("id", id, "sql", "SELECT * FROM t"));
        assertEquals(0, ((List<?>) rows.get("rows")).size());
    }

    @Test
    public void executeInATransactionHoldsOtherExecutesUntilItEnds() {
        // BEGIN IMMEDIATE with inTransaction true and no transactionId opens a transaction, and
        // the answer names it 1.
        Map<?, ?> begun = (Map<?, ?>) dart.invokeFromDart(CHANNEL, "execute",
                args("id", id, "sql", "BEGIN IMMEDIATE", "inTransaction", true, "transactionId", null));
        assertEquals(1, begun.get("transactionId"));
        // Not of the transaction: held, no answer yet.
        assertEquals(io.flutter.embedding.engine.dart.DartExecutor.NOT_IMPLEMENTED, dart.invokeFromDart(CHANNEL, "execute",
                args("id", id, "sql", "INSERT INTO t (name) VALUES ('outside')")));
        // An insert carrying transactionId 1 runs at once and answers null.
        assertEquals(null, dart.invokeFromDart(CHANNEL, "execute",
                args("id", id, "sql", "INSERT INTO t (name) VALUES ('inside')", "transactionId", 1)));
        // A query without transactionId still answers and sees only the inside row, so the held
        // insert has not run.
        assertEquals(Arrays.asList(Arrays.asList("inside")),
                ((Map<?, ?>) dart.invokeFromDart(CHANNEL, "query", args("id", id, "sql", "SELECT name FROM t"))).get("rows"));
        // COMMIT with inTransaction false ends transaction 1. The final order shows inside has the
        // lower id, so the held insert ran only after the commit.
        assertEquals(null, dart.invokeFromDart(CHANNEL, "execute",
                args("id", id, "sql", "COMMIT", "inTransaction", false, "transactionId", 1)));
        assertEquals(Arrays.asList(Arrays.asList("inside"), Arrays.asList("outside")),
                ((Map<?, ?>) dart.invokeFromDart(CHANNEL, "query", args("id", id, "sql", "SELECT name FROM t ORDER BY id"))).get("rows"));
    }
}
