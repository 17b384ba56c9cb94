/*
 * Gson type token that keeps ArrayList<Document>'s element type at runtime.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class DocumentArrayListTypeToken internal constructor() : TypeToken<ArrayList<Document>?>()
