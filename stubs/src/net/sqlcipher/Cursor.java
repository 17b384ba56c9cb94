// Stand-in for SQLCipher's net.sqlcipher.Cursor: SQLCipher's AAR has no native library for this JVM, so
// its cursors are Android's own (android.database.Cursor) under SQLCipher's name.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
