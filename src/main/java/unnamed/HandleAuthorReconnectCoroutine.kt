package unnamed

import android.content.Intent
import androidx.core.content.ContextCompat
import com.ralvalix.driver.data.source.QUpService

suspend fun Repository.handleAuthorReconnect(listener: AppConfig.Callback?, response: AppConfig?) {
	// A failed service start is ignored, so disconnect and posting still run.
	try {
		val intent = Intent(context, QUpService::class.java!!)
		ContextCompat.startForegroundService(context, intent)
	} catch (throwable: Throwable) {}
	disconnect()
	bus.post(ApiResult("reconnect"))
	// Posts response, not listener, and only when listener is non-null.
	listener?.let { bus.post(response) }
}
