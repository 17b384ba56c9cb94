// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteOpenHelper: SQLCipher's AAR has no native library for
// this JVM, so this hands on to android.database.sqlite.SQLiteOpenHelper. The passphrase is taken as the
// app passes it but not applied: the file is plain SQLite.
package net.sqlcipher.database;

import android.content.Context;
import android.database.sqlite.SQLiteException;

public abstract class SQLiteOpenHelper {
    private final android.database.sqlite.SQLiteOpenHelper helper;
    private SQLiteDatabase wrapper;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The cursor factory argument is dropped and null is handed to Android's helper, so
        // cursors come from Android's default factory, unlike SQLCipher's helper, which passes the
        // factory on.
        helper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onDowngrade(wrap(db), oldVersion, newVersion);
            }
        };
    }

    private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (wrapper == null || wrapper.unwrap() != db) {
            wrapper = new SQLiteDatabase(db);
        }
        return wrapper;
    }

    public SQLiteDatabase getWritableDatabase(String password) {
        return wrap(helper.getWritableDatabase());
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new SQLiteException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }
}
