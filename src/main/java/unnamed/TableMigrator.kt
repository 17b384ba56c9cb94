package unnamed

import android.database.Cursor

/**
 * Brings a table to a new column list while keeping its rows: the old table is renamed, the new one
 * created, the columns both share are copied over and the old table dropped. A missing table is just
 * created. Works on the plain helpers' databases and on the encrypted ones alike.
 */
object TableMigrator {

    @JvmStatic
    fun recreateTable(db: android.database.sqlite.SQLiteDatabase, table: String, columns: String) =
        recreate(table, columns, db::execSQL) { db.rawQuery(it, null) }

    @JvmStatic
    fun recreateTable(db: net.sqlcipher.database.SQLiteDatabase, table: String, columns: String) =
        recreate(table, columns, db::execSQL) { db.rawQuery(it, null) }

    private fun columnNames(query: (String) -> Cursor, table: String): List<String> =
        query("PRAGMA table_info(`$table`)").use { c ->
            val names = ArrayList<String>()
            val nameIndex = c.getColumnIndex("name")
            while (c.moveToNext()) names.add(c.getString(nameIndex))
            names
        }

    private fun recreate(table: String, columns: String, exec: (String) -> Unit, query: (String) -> Cursor) {
        val oldColumns = columnNames(query, table)
        if (oldColumns.isEmpty()) {
            exec("CREATE TABLE `$table` ($columns)")
            return
        }
        val backup = "${table}_old"
        exec("DROP TABLE IF EXISTS `$backup`")
        exec("ALTER TABLE `$table` RENAME TO `$backup`")
        exec("CREATE TABLE `$table` ($columns)")
        val kept = columnNames(query, table).filter { it in oldColumns }.joinToString(",") { "`$it`" }
        if (kept.isNotEmpty()) exec("INSERT INTO `$table` ($kept) SELECT $kept FROM `$backup`")
        exec("DROP TABLE `$backup`")
    }
}
