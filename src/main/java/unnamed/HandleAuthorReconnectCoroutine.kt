package unnamed

import android.content.Intent
import com.ralvalix.driver.data.source.QUpService

suspend fun QUpSocketImpl.handleAuthorReconnect(listener: AppConfig.Callback?, response: AppConfig?) {
	// A failed service start is ignored, so disconnect and posting still run.
	try {
		val intent = Intent(context, QUpService::class.java!!)
		ContextHelper.startService(context, intent)
	} catch (throwable: Throwable) {}
	socket.disconnect()
	bus.post(ApiResult("reconnect"))
	// Posts response, not listener, and only when listener is non-null.
	listener?.let { bus.post(response) }
}
