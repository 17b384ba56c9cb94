/*
 * Wraps a Socket.IO socket, tracks its connection state and turns requests into suspending calls
 * that finish when a reply arrives through an event or an ack. connect builds the socket and sends
 * each lifecycle event two ways: onSocketEvent updates the state and timing fields and calls the
 * abstract hooks, and forwardEvent passes the raw event to onEventWithData. sendRequest sets up a
 * CompletableDeferred, a one-shot reply listener, an ack and a timeout callback, then hands them
 * to sendInternal. sendInternal emits only when the socket is connected and ready, and otherwise
 * retries every five seconds. startTimeout and cancelTimeout share the timers map, and
 * awaitingReply lets push listeners from on skip events that are a pending request's reply. gson
 * is lateinit and set only in connect, so connect must run before any reply is parsed.
 */
package unnamed

import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.reflect.Type
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Only subclasses can create instances, and they supply the abstract hooks at the bottom.
 */
abstract class SocketClient protected constructor() {

    /**
     * Selects how sendRequest waits. WOO and WOOL take the reply only from the ack. WOA may emit
     * before ready. WOE keeps waiting after a timeout. ON uses the default path.
     */
    enum class EmitMode {
        ON, WOO, WOOL, WOE, WOA
    }

    /**
     * Null until connect runs; each connect call replaces it.
     */
    private var socket: Socket? = null
    private lateinit var gson: Gson

    /**
     * Zero means no connect has been seen since connect(). This is how a first connect is told
     * apart from a reconnect, and it is also used to drop a repeated connect within one second.
     */
    private var lastConnectTime = 0L
    private var lastDisconnectTime = 0L
    /**
     * Limits error handling to one per second and, together with lastDisconnectTime, decides
     * whether onReconnecting is called.
     */
    private var lastErrorTime = 0L
    /**
     * Reset on each accepted connect; once it passes 100, forwardEvent stops forwarding events.
     */
    private var errorCount = 0
    private var reconnectAttempts = 0

    /**
     * Off by default, so checkReconnect does nothing until setReconnectEnabled(true) is called.
     */
    private var reconnectEnabled = false
    /**
     * Cleared on disconnect and set only through setReady; while it is false, every mode except
     * WOA waits and retries.
     */
    private var ready = false

    /**
     * Example: one first attempt plus 6 retries, 5000 ms apart, gives up to 30 s of waiting before
     * the client gives up.
     */
    private val retryCount = 6
    /**
     * Keyed by action name, so two requests with the same action share one timer slot.
     */
    private val timers = HashMap<String, Disposable>()
    /**
     * Keyed by action, so it holds at most one payload per action.
     */
    private val pendingEvents = HashMap<String, Any>()
    /** Actions whose request waits for its reply: an event of that name is the reply, not a push. */
    private val awaitingReply = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    /**
     * sendInternal emits only in CONNECTED; every other state leads to a retry.
     */
    private var state = ConnectionState.NOT_CONNECTED

    enum class ConnectionState {
        NOT_CONNECTED,
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    fun setReconnectEnabled(enabled: Boolean) {
        reconnectEnabled = enabled
    }

    fun setReady(value: Boolean) {
        ready = value
    }

    fun isReady() = ready

    fun getState() = state

    fun isConnected() = state == ConnectionState.CONNECTED

    fun getSocketId() = socket?.id()

    /**
     * The state is set before the socket call, so sends made right after this already wait.
     */
    open fun disconnect() {
        state = ConnectionState.DISCONNECTED
        socket?.disconnect()
    }

    /**
     * Iterates over a copy so entries can be removed from the live map during the loop; replies
     * are ignored through NoOpAck.
     */
    fun resendPending() {
        val pending = HashMap(pendingEvents)
        for ((action, data) in pending) {
            socket?.emit(action, arrayOf<Any?>(data), NoOpAck)
            pendingEvents.remove(action)
        }
    }

    /**
     * Runs after each accepted connect and resends only the "refer_user" entry.
     */
    private fun resendReferUserPending() {
        val pending = HashMap(pendingEvents)
        for ((action, data) in pending) {
            if (action == "refer_user") {
                socket?.emit(action, arrayOf<Any?>(data), ResendAck)
                pendingEvents.remove(action)
            }
        }
    }

    /**
     * Example: attempts 1–5 do nothing; attempts 6–20 force a socket disconnect and connect;
     * attempt 21 resets the counter to 0 and calls onReconnectRequested. This is the only place
     * the counter is reset.
     */
    private fun checkReconnect() {

        if (!reconnectEnabled) return

        reconnectAttempts++

        if (reconnectAttempts > 5) {
            if (reconnectAttempts > 20) {
                reconnectAttempts = 0
                onReconnectRequested()
            } else {
                socket?.disconnect()
                socket?.connect()
            }
        }
    }

    /**
     * Empty by default; subclasses override it to rebuild the connection.
     */
    open fun onReconnectRequested() {
    }

    /*---------- EVENT HANDLING ----------*/

    private fun onSocketEvent(action: String, args: Array<Any?>) {

        when (action) {

            "connect" -> {
                // The state becomes CONNECTED even when the duplicate check below returns early.
                state = ConnectionState.CONNECTED
                val now = System.currentTimeMillis()
                val previousConnectTime = lastConnectTime
                // Both "connect" and "reconnect" arrive here. Example: if the second one comes 300
                // ms after the first, it is dropped, so the hooks fire only once.
                if (now - previousConnectTime < 1000) return
                lastConnectTime = now
                lastErrorTime = 0
                errorCount = 0
                lastDisconnectTime = 0
                if (previousConnectTime > 0) {
                    onReconnected(*args)
                } else {
                    onConnect(*args)
                }
                resendReferUserPending()
            }

            "disconnect" -> {
                // Requests then wait until the subclass calls setReady again.
                state = ConnectionState.DISCONNECTED
                ready = false
                lastDisconnectTime = System.currentTimeMillis()
                // A disconnect started by the server calls onReconnectRequested before
                // onDisconnected.
                if (args.isNotEmpty()
                    && "io server disconnect".equals(args[0].toString(), ignoreCase = true)
                ) {
                    onReconnectRequested()
                }
                onDisconnected()
            }

            "error" -> {
                val now = System.currentTimeMillis()
                // An error within 1000 ms of the previous one is neither counted nor reported.
                if (now - lastErrorTime < 1000) return
                // If no disconnect was recorded, the first error time stands in as the start of
                // the outage.
                if (lastDisconnectTime == 0L) {
                    lastDisconnectTime = now
                }
                lastErrorTime = now
                errorCount++
                onError(args[0] as? Exception, errorCount)
            }

            "reconnecting" -> {
                state = ConnectionState.CONNECTING
                // Example: disconnect at 0 and latest error at 26000 ms is reported; a latest
                // error at 10000 ms is not. args[0] must be an Int.
                if (lastErrorTime - lastDisconnectTime > 25000) {
                    onReconnecting(args[0] as Int)
                }
            }
        }
    }

    private fun notifyEvent(
        type: EventType,
        action: String,
        data: Any?
    ) {
        onEvent(type, action, data)
    }

    private fun forwardEvent(
        event: String,
        type: String,
        args: Array<Any?>
    ) {
        // Events are dropped after more than 100 errors since the last connect.
        if (errorCount > 100) return
        // Passes the first argument, or the empty array itself when there are none.
        onEventWithData(event, type, if (args.isNotEmpty()) args[0] else args)
    }

    /*---------- SOCKET EVENTS ----------*/

    open fun connect(
        url: String,
        gson: Gson,
        options: IO.Options
    ) {

        this.gson = gson

        // The old socket is disconnected and the timing fields are zeroed, so the next connect
        // counts as a first connect.
        socket?.let {
            it.disconnect()
            lastConnectTime = 0
            lastDisconnectTime = 0
            lastErrorTime = 0
            errorCount = 0
            socket = null
        }

        socket = IO.socket(url, options)

        // Each listener updates the internal state first, then forwards the event; "reconnect"
        // goes through the same path as "connect".
        socket!!.on(Socket.EVENT_CONNECT) { args ->
            onSocketEvent("connect", args)
            forwardEvent("SocketEvent", "socket connected", args)
        }.on("connecting") { args ->
            forwardEvent("SocketEvent", "socket connecting", args)
        }.on("connect_error") { args ->
            onSocketEvent("error", args)
            forwardEvent("SocketEvent", "socket connect error", args)
        }.on(Socket.EVENT_ERROR) { args ->
            onSocketEvent("error", args)
            forwardEvent("SocketEvent", "socket error", args)
        }.on(Socket.EVENT_DISCONNECT) { args ->
            onSocketEvent("disconnect", args)
            forwardEvent("SocketEvent", "socket disconnect", args)
        }.on("reconnect") { args ->
            onSocketEvent("connect", args)
            forwardEvent("SocketEvent", "socket reconnect", args)
        }.on("reconnecting") { args ->
            onSocketEvent("reconnecting", args)
            forwardEvent("SocketEvent", "socket reconnecting", args)
        }.on("reconnect_error") { args ->
            onSocketEvent("error", args)
            forwardEvent("SocketEvent", "socket reconnect error", args)
        }
        // connect is called after every listener is registered, so no early event is missed.
        socket?.connect()
    }

    /*---------- EMIT ----------*/

    private fun sendInternal(
        action: String,
        data: Any?,
        mode: EmitMode,
        wantAck: Boolean,
        retry: Int,
        ack: Ack?,
        onTimeout: () -> Unit
    ) {

        // While retry > 0, the send is repeated after 5000 ms on the IO dispatcher with retry-1.
        // At 0, checkReconnect runs and the timeout callback fires if an ack was wanted.
        val retryFun: () -> Unit = {
            if (retry > 0) {
                CoroutineScope(Dispatchers.IO).launch {
                    delay(5000)
                    sendInternal(action, data, mode, wantAck, retry-1, ack, onTimeout)
                }
            } else {
                checkReconnect()
                if (wantAck) onTimeout.invoke()
            }
        }

        when (state) {

            ConnectionState.CONNECTED -> {

                // WOA requests go out even before the subclass marks the client ready.
                if (!ready && mode!= EmitMode.WOA) {
                    retryFun.invoke()
                    return
                }

                // The timer starts before the emit, so a fast reply finds a timer to cancel.
                if (wantAck) startTimeout(action, onTimeout)

                socket?.emit(action, arrayOf<Any?>(data), ack)
                notifyEvent(EventType.SENT, action, data)
            }

            // The else branch covers NOT_CONNECTED; every state other than CONNECTED retries the
            // same way.
            ConnectionState.CONNECTING, ConnectionState.DISCONNECTED -> {
                retryFun.invoke()
            }
            else -> {
                retryFun.invoke()
            }
        }
    }

    /*---------- TIMEOUT ----------*/

    @Synchronized
    private fun startTimeout(action: String, callback: () -> Unit) {
        // Cancelling first keeps one timer per action. Both the timer's success and its error run
        // the callback after 30 s.
        cancelTimeout(action)
        val disposable = Observable.timer(30_000, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .subscribe(
                { callback.invoke() },
                { callback.invoke() }
            )
        timers[action] = disposable
    }

    /*---------- EMIT APIs ----------*/

    suspend fun <S> emitAck(
        action: String,
        data: Any?,
        type: Type
    ): S = sendRequest(action, data, EmitMode.ON, type, true)

    /**
     * WOA mode can emit before setReady(true).
     */
    suspend fun <S> emitWaiting(
        action: String,
        data: Any?,
        type: Type
    ): S = sendRequest(action, data, EmitMode.WOA, type, true)

    /**
     * No timer is started, and WOE mode never fails the deferred, so the call waits until a reply
     * arrives.
     */
    suspend fun <S> emitNoTimeout(
        action: String,
        data: Any?,
        type: Type
    ): S = sendRequest(action, data, EmitMode.WOE, type, false)

    /**
     * The reply is taken only from the ack's second argument.
     */
    suspend fun <S> emitOnce(
        action: String,
        data: Any?,
        type: Type
    ): S = sendRequest(action, data, EmitMode.WOO, type, true)

    /**
     * With ack false there is no 30 s timer, and running out of retries does not fail the call.
     */
    suspend fun <S> emitWithOptions(
        action: String,
        data: Any?,
        type: Type,
        ack: Boolean
    ): S = sendRequest(action, data, EmitMode.WOO, type, ack)

    /*---------- CORE REQUEST ----------*/

    @Suppress("UNCHECKED_CAST")
    protected open suspend fun <S> sendRequest(
        action: String,
        data: Any?,
        mode: EmitMode,
        type: Type,
        ack: Boolean,
    ): S {

        // Completes with the parsed reply, or fails with TimeoutException.
        val deferred = CompletableDeferred<Any>()
        // The id is written into JSONObject data in place and stamped onto JSONObject replies.
        val requestId = UUID.randomUUID().toString()
        (data as? JSONObject)?.put("x-request-id", requestId)

        // In WOO and WOOL modes the reply can only come through the ack, which responseAck takes
        // for them and for "chat".
        val ackOnly = mode in arrayOf(EmitMode.WOO, EmitMode.WOOL)
        // Only this request's own listener is removed later, so push listeners on the same event stay.
        val reply = Emitter.Listener { args ->
                cancelTimeout(action)
                // A missing or null argument becomes an empty JSONObject, which is then parsed as
                // "{}".
                val response = if(args.isNotEmpty()&&args[0]!=null) args[0] else JSONObject()
                // The ack may already have completed it, so a later reply is only reported, not
                // reused.
                if (!deferred.isCompleted) {
                    val payload = if (response is String) response else gson.fromJson<Any>(response.toString(), type)
                    deferred.complete(payload)
                }
                (response as? JSONObject)?.put("x-request-id", requestId)
                notifyEvent(EventType.RECEIVED, action, response)
            }
        // Ack-only modes never register a listener or mark the action as awaiting a reply.
        if (!ackOnly) {
            awaitingReply.add(action)
            socket?.once(action, reply)
        }

        // Runs on success and on failure alike, removing this request's listener and its
        // awaitingReply mark.
        deferred.invokeOnCompletion {
            if (deferred.isCompleted&& !ackOnly) {
                socket?.off(action, reply)
                awaitingReply.remove(action)
            }
        }

        // Uses the ack's second argument. Example: an ack called with (null, {...}) has size 2, so
        // args[1] is parsed into type.
        val responseAck = Ack { args ->
            if(!deferred.isCompleted&&(action=="chat"||ackOnly)&&args.size>1&&args[1]!=null){
                cancelTimeout(action)
                val payload = if(args[1] is String) args[1] else gson.fromJson<Any>(args[1].toString(), type)
                deferred.complete(payload)
            }
        }

        // In WOE mode only the cleanup runs, so await keeps waiting.
        val timeout: () -> Unit = {
            pendingEvents.remove(action)
            if (!ackOnly) socket?.off(action, reply)

            if (mode != EmitMode.WOE) {
                if (deferred.isActive) deferred.completeExceptionally(TimeoutException("timeout"))
                notifyEvent(EventType.TIMEOUT, action, data)
            }
        }

        sendInternal(action, data, mode, ack, retryCount, responseAck, timeout)

        // The cast is unchecked, so a wrong type shows up only where the caller uses the value.
        return deferred.await() as S
    }

    /*---------- RECEIVE EVENTS ----------*/

    fun <S> on(
        action: String,
        callback: Emitter.Listener,
        type: Type
    ): SocketClient {
        // Each call adds another listener; the method returns this so calls can be chained.
        socket?.on(action) { args ->
            // Push listeners come first, so a request's reply of the same name is passed over here.
            if (action in awaitingReply) return@on
            // When the sender asked for an ack, its last argument is called with the action name.
            if (args.size > 1) {
                val ack = args[args.size-1] as? Ack
                ack?.call(action)
            }
            val response = if(args.isNotEmpty()&&args[0]!=null) args[0] else JSONObject()
             val payload =
                gson.fromJson<Any>(response.toString(), type)
            // The callback gets the gson-parsed payload, while onEvent gets the raw response.
            callback.call(payload)
            notifyEvent(EventType.ON, action, response)
        }
        return this
    }

    @Synchronized
    fun cancelTimeout(action: String?) {
        if (action != null) {
            val disposable = timers[action]
            if (disposable != null) {
                try {
                    disposable.dispose()
                    timers.remove(action)
                } catch (_: Throwable) {
                }
            }
        } else {
            // Dispose all active timeouts
            for (disposable in timers.values) {
                disposable.dispose()
            }
            timers.clear()
        }
    }
    protected abstract fun onDisconnected()

    /**
     * attempt comes from the "reconnecting" event and is reported only after errors have lasted
     * more than 25 s past the disconnect.
     */
    protected abstract fun onReconnecting(attempt: Int)

    protected abstract fun onEvent(
        type: EventType,
        action: String,
        data: Any?
    )

    /**
     * e is null when the first argument is not an Exception; errorCount counts errors since the
     * last accepted connect.
     */
    protected abstract fun onError(
        e: Exception?,
        errorCount: Int
    )

    /**
     * In this class action is always "SocketEvent" and type names the lifecycle event.
     */
    protected abstract fun onEventWithData(
        action: String,
        type: String,
        data: Any?
    )

    /**
     * Called for the first accepted connect after connect().
     */
    protected abstract fun onConnect(vararg args: Any?)

    /**
     * Called for every later accepted connect or reconnect.
     */
    protected abstract fun onReconnected(vararg args: Any?)

    private object ResendAck : Ack {
        override fun call(vararg args: Any?) {}
    }

    private object NoOpAck : Ack {
        override fun call(vararg args: Any?) {}
    }

    /**
     * SENT follows an emit, RECEIVED a request's reply, TIMEOUT an expired request, and ON a push
     * through on.
     */
    enum class EventType {
        SENT, RECEIVED, TIMEOUT, ON
    }

}
