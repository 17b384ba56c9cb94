/*
 * Gson type token that keeps ArrayList<Queue>'s element type at runtime.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class QueueArrayListTypeToken internal constructor() : TypeToken<ArrayList<Queue>?>()
