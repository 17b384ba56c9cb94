package unnamed

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteOpenHelper
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap

class ReportDatabase private constructor(
    context: Context
) : SQLiteOpenHelper(context, "QUpReport.db", null, 462900) {
    private val columns = "id TEXT,log TEXT"

    private fun openWritableDatabase(): SQLiteDatabase {
        return this.getWritableDatabase("YOUR_DATABASE_PASSWORD")
    }

    /**
     * Returns null only when the table has no rows at all. The map can still come back empty when
     * every row read was deleted or skipped.
     */
    fun loadReports(): HashMap<String, JsonElement>? {
        val openWritableDatabase = this.openWritableDatabase()
        // maxReports caps both the rows read here and the entries returned. Rows deleted below
        // still count against the LIMIT, so one pass can return fewer entries.
        val rawQuery = openWritableDatabase.rawQuery("SELECT * FROM report LIMIT $maxReports", null)
        if (rawQuery.moveToFirst()) {
            val jsonList = LinkedHashMap<String, JsonElement>()
            while (!rawQuery.isAfterLast) {
                val id = rawQuery.getString(0)
                val log = rawQuery.getString(1)
                if (!log.isNullOrEmpty()) {
                    try {
                        val normalizedLog = this.normalizeLog(JsonParser.parseString(log).asJsonObject)
                        // A row whose log has no "info" object gives null here. It is deleted
                        // and not returned.
                        if (normalizedLog != null) {
                            // This is the serialized size in KiB. A 600000-character entry is
                            // about 586 KiB, so it is dropped instead of uploaded.
                            if (normalizedLog.toString().length / 1024.0f > 500) {
                                openWritableDatabase.delete("report", "id=?", arrayOf(id))
                            } else {
                                jsonList[id] = normalizedLog
                            }
                        } else {
                            openWritableDatabase.delete("report", "id=?", arrayOf(id))
                        }
                    } catch (_: Throwable) {
                        // A row that fails to parse is deleted so it cannot fail again on every
                        // later load.
                        openWritableDatabase.delete("report", "id=?", arrayOf(id))
                    }
                } else {
                    openWritableDatabase.delete("report", "id=?", arrayOf(id))
                }
                if (jsonList.size >= maxReports) {
                    rawQuery.close()
                    return jsonList
                } else {
                    rawQuery.moveToNext()
                }
            }
            rawQuery.close()
            return jsonList
        } else {
            rawQuery.close()
            return null
        }
    }

    private fun normalizeLog(data: JsonObject): JsonElement? {

        /*
         * Se nao houver um objeto "info" no JSON, retorna nulo.
         */
        val info = try {
            // A missing "info" makes get return null, and asJsonObject then throws, so the catch
            // returns null.
            data.get("info").asJsonObject
        } catch (_: Throwable) {
            return null
        }


        val bodyOrResponseKeys = arrayOf("body", "response")
        try {
            /*
             * Para todos os valores "body" e "response" dentro de "info", resgata os "bookId", "tripId"
             * e "returnCode" (ou "code") e coloca no objeto "info" para salvar caso seja necessário apenas
             * os campos importantes.
             */
            for (key in bodyOrResponseKeys) {
                val body = info.get(key)
                if (body is JsonObject) {
                    if (body.has("bookId")) info.addProperty(
                        "bookId", body.get("bookId").toString()
                    )
                    if (body.has("tripId")) info.addProperty(
                        "tripId", body.get("tripId").toString()
                    )
                    if (body.has("returnCode")) info.addProperty(
                        "returnCode", body.get("returnCode").toString()
                    )
                    // "code" is copied after "returnCode", so it wins when both are present.
                    // "response" is read after "body", so its values overwrite those from "body".
                    // toString() keeps JSON quoting, so a string value abc is stored as "abc" with
                    // the quotes.
                    if (body.has("code")) info.addProperty(
                        "returnCode", body.get("code").toString()
                    )
                }
            }
        } catch (_: Throwable) {
        }


        try {
            /*
             * Com o nível de log INFO, remove de "info" as chaves em "bodyOrResponseKeys"
             * para salvar apenas campos importantes.
             */
            if (Logger.logLevel == Log.INFO) for (key in bodyOrResponseKeys) info.remove(key)
        } catch (_: Throwable) {
        }
        // info belongs to data, so the changes above appear in the returned object.
        return data
    }

    /*
     * Cria a tabela do banco de dados.
     */
    override fun onCreate(db: SQLiteDatabase) {

        /*
         * Cria uma tabela com o nome "report".
         */
        db.execSQL("CREATE TABLE report($columns)")
    }

    /**
     * A version change in either direction is handled the same way.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        TableMigrator.recreateTable(db, "report", columns)
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        TableMigrator.recreateTable(db, "report", columns)
    }

    /*
     * Insere um registro de log no banco de dados.
     */
    fun insertLog(log: String) {

        /*
         * Abre o banco de dados.
         */
        val openWritableDatabase = this.openWritableDatabase()


        /*
         * Cria o registro com a data atual em milissegundos como id e define o campo "log" como sendo o
         * parametro de entrada "log" e insere o registro no banco de dados.
         */
        val contentValues = ContentValues()
        // The id is the time in milliseconds, moved forward by one when it would repeat or go
        // back, so each insert from this process gets its own id.
        contentValues.put(
            "id", nextId().toString()
        )
        contentValues.put("log", log)
        openWritableDatabase.insert("report", null, contentValues)
    }

    /*
     * Apaga registros de log do banco de dados dada uma lista.
     */
    fun removeReports(reports: HashMap<String, JsonElement>) {

        /*
         * Abre o banco de dados.
         */
        val db = this.openWritableDatabase()


        /*
         * Cria uma lista de elementos "id" utilizados como restrição para apagar logs.
         */
        val keys = reports.keys.toTypedArray()


        /*
         * Cria uma string representando os campos para filtrar o delete utilizando "in".
         */
        val placeholders = TextUtils.join(",", Collections.nCopies(keys.size, "?"))
        val whereClause = String.format("id in (%s)", placeholders)


        /*
         * Deleta tudo na lista que tenha "id" igual a algum elemento na lista.
         */
        db.delete("report", whereClause, keys)


        /*
         * Deleta tudo que tenha "log" vazio ou nulo no banco de dados.
         */
        db.execSQL("DELETE FROM report WHERE log = '' OR log IS NULL")
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: ReportDatabase? = null
        /**
         * This value is shared and mutable. ReportManager lowers it by 5 after each 413 response
         * (21, 16, 11, 6, 1) and resets it to 21 after a successful upload.
         */
        var maxReports: Int = 21
        private var lastId: Long = 0L
        @Synchronized
        private fun nextId(): Long {
            val now = System.currentTimeMillis()
            lastId = if (now > lastId) now else lastId + 1
            return lastId
        }
        @Synchronized
        fun getInstance(context: Context): ReportDatabase {
            if (instance == null) {
                instance = ReportDatabase(context)
                return instance!!
            } else {
                return instance!!
            }
        }
    }

    init {
        val quptReportEncryptDatabase = "reportEncrypt.db"
        if (context.getDatabasePath(quptReportEncryptDatabase).exists()) {
            context.deleteDatabase(quptReportEncryptDatabase)
        }
        val quptReportDatabase = "report.db"
        if (context.getDatabasePath(quptReportDatabase).exists()) {
            context.deleteDatabase(quptReportDatabase)
        }
        // The instance is assigned during construction, before getInstance assigns it again.
        ReportDatabase.Companion.instance = this
    }
}
