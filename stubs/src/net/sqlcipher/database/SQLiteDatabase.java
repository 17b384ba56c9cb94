// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase: SQLCipher's AAR has no native library for
// this JVM, so the members the app calls hand on to android.database.sqlite.SQLiteDatabase (no encryption).
package net.sqlcipher.database;

import android.content.ContentValues;
import android.database.CursorWrapper;

import net.sqlcipher.Cursor;

public final class SQLiteDatabase {
    public interface CursorFactory {
    }

    private static final class CipherCursor extends CursorWrapper implements Cursor {
        CipherCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    android.database.sqlite.SQLiteDatabase unwrap() {
        return db;
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new CipherCursor(db.rawQuery(sql, selectionArgs));
    }

    /**
     * Each non-null argument is bound as its String.valueOf text, so numbers reach SQLite as text,
     * unlike SQLCipher, which binds each object by its own type.
     */
    public Cursor rawQuery(String sql, Object[] args) {
        String[] selectionArgs = null;
        if (args != null) {
            selectionArgs = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                selectionArgs[i] = args[i] == null ? null : String.valueOf(args[i]);
            }
        }
        return rawQuery(sql, selectionArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return new CipherCursor(db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy));
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public String getPath() {
        return db.getPath();
    }

    public boolean isOpen() {
        return db.isOpen();
    }
}
