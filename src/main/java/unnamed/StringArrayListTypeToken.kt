/*
 * Gson type token that keeps ArrayList<String>'s element type at runtime.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class StringArrayListTypeToken internal constructor() : TypeToken<ArrayList<String>?>()
