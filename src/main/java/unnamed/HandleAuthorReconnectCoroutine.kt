package unnamed

import android.content.Intent
import androidx.core.content.ContextCompat
import com.ralvalix.driver.data.source.QUpService

suspend fun Repository.handleAuthorReconnect(listener: AppConfig.Callback?, response: AppConfig?) {
	// The old session is closed before the service starts; started as by the user, the service
	// connects and logs in again. A failed service start posts nothing, as no new session comes.
	disconnect()
	try {
		val intent = Intent(context, QUpService::class.java!!).putExtra("startByUser", true)
		ContextCompat.startForegroundService(context, intent)
	} catch (throwable: Throwable) {
		return
	}
	bus.post(ApiResult("reconnect"))
	// Posts response, not listener, and only when listener is non-null.
	listener?.let { bus.post(response) }
}
