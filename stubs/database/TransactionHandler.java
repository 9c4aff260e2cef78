// Stand-in for the sqflite plugin's open database wrapper: the SQLiteDatabase it holds.
package database;

import android.database.sqlite.SQLiteDatabase;

public class TransactionHandler {
    public SQLiteDatabase sqliteDatabase;
}
