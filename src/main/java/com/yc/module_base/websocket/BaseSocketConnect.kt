/*
 * Reusable binary websocket client over OkHttp: subclasses supply the URL and the ping frame and
 * override hooks for messages and connection events. connect() starts at most one attempt at a
 * time, guarded by the connected and connecting flags under the object lock. The Listener installs
 * an opened socket, starts the heartbeat and calls the connect hook inside that same lock. beat()
 * and delayed reconnects both run on one scheduler thread. onDestroy() sets destroyed, which stops
 * reconnects and closes a socket that opens afterwards, and a later connect() clears it again.
 */
package com.yc.module_base.websocket

import android.content.Context
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yc.baselibrary.event.LiveBusEvent
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Websocket with binary frames: connects to getSocketUrl(), calls sendPing() every HEARTBEAT_SECONDS, and reconnects
 * after a failure (then onSocketReConnected() instead of onSocketConnected()) until onDestroy().
 * A heartbeat with MAX_PONG_MISS pings unanswered counts as a timeout: SOCKET_REQUEST_TIME_OUT, then a reconnect.
 */
abstract class BaseSocketConnect {
    private val client = OkHttpClient()
    /**
     * A single daemon thread runs both heartbeat and reconnect tasks, so they never overlap and do
     * not keep the process alive.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor { Thread(it, "socket").apply { isDaemon = true } }
    private var context: Context? = null
    private var webSocket: WebSocket? = null
    private var heartbeat: ScheduledFuture<*>? = null
    @Volatile private var connected = false
    private var connecting = false
    /**
     * Chooses between onSocketConnected and onSocketReConnected; onDestroy resets it, so the next
     * session starts with the first-connect hook.
     */
    private var everConnected = false
    /**
     * Set by onDestroy and cleared by connect; checked before an opened socket is installed and
     * before each reconnect.
     */
    private var destroyed = false
    /**
     * Unanswered ping count: written by addPongCount, clearPongCount and onOpen, read by beat().
     */
    private var pongCount = 0

    abstract fun getSocketUrl(): String

    abstract fun sendPing()

    open fun connect(context: Context?) {
        synchronized(this) {
            // Keeps the application context rather than an Activity; a null argument, as
            // reconnects pass, keeps the earlier one.
            context?.let { this.context = it.applicationContext ?: it }
            destroyed = false
            // A call while a socket is open or still handshaking does nothing.
            if (connected || connecting) return
            connecting = true
        }
        // Opened outside the lock; OkHttp reports the outcome on its own thread through Listener.
        client.newWebSocket(Request.Builder().url(getSocketUrl()).build(), Listener())
    }

    /** connects unless already connected */
    open fun onStart(context: Context?) {
        if (!isConnected()) connect(context)
    }

    open fun onDestroy() {
        val ws = synchronized(this) {
            // Setting destroyed first makes a pending onOpen close its socket and a scheduled
            // reconnect do nothing.
            destroyed = true
            everConnected = false
            connected = false
            connecting = false
            heartbeat?.cancel(false)
            webSocket.also { webSocket = null }
        }
        // Code 1000 is a normal closure; the onClosed that follows reaches lost() with no current
        // socket and no reconnect.
        ws?.close(1000, null)
    }

    open fun onMessage(msg: ByteString?) {}

    open fun onSocketConnected() {}

    open fun onSocketReConnected() {}

    open fun onSocketError() {}

    fun isConnected(): Boolean = connected

    fun getContext(): Context? = context

    /** sends on the open socket (after the connected hook's messages); while closed it connects instead */
    fun sendMessage(context: Context?, msg: ByteString) {
        val ws = synchronized(this) { webSocket }
        // With no open socket the message is not sent or queued; a connect attempt starts instead.
        if (ws != null) ws.send(msg) else connect(context)
    }

    @Synchronized
    fun addPongCount() {
        pongCount++
    }

    @Synchronized
    fun clearPongCount() {
        pongCount = 0
    }

    private fun beat() {
        // Once pongCount reaches MAX_PONG_MISS the beat reports a timeout instead of pinging; if
        // the count rises once per 10 s beat, that happens on the fourth beat, about 40 s after
        // open.
        val timedOut = synchronized(this) { pongCount >= MAX_PONG_MISS }
        if (timedOut) {
            LiveEventBus.get(LiveBusEvent::class.java).post(LiveBusEvent(LiveBusEvent.LiveBusEventType.SOCKET_REQUEST_TIME_OUT, true))
            // cancel() makes OkHttp fail the socket, so onFailure leads through lost() to a
            // reconnect.
            webSocket?.cancel()
        } else {
            sendPing()
        }
    }

    private inner class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // under the lock, so that the hook's messages (the login) go out before any other
            synchronized(this@BaseSocketConnect) {
                // onDestroy ran during the handshake: this socket is closed without being
                // installed.
                if (destroyed) {
                    webSocket.close(1000, null)
                    return
                }
                this@BaseSocketConnect.webSocket = webSocket
                connecting = false
                pongCount = 0
                // The first beat comes one period after open, not at once.
                heartbeat = scheduler.scheduleWithFixedDelay({ beat() }, HEARTBEAT_SECONDS, HEARTBEAT_SECONDS, TimeUnit.SECONDS)
                if (everConnected) onSocketReConnected() else onSocketConnected()
                // Set after the hook, so any later open calls onSocketReConnected.
                everConnected = true
                // Set last, so isConnected() turns true only after the hook has run.
                connected = true
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            this@BaseSocketConnect.onMessage(bytes)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answers the server's close so the handshake completes and onClosed follows.
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = lost(webSocket, false)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = lost(webSocket, true)

        private fun lost(webSocket: WebSocket, error: Boolean) {
            val wasOpen = synchronized(this@BaseSocketConnect) {
                val current = this@BaseSocketConnect.webSocket
                // A callback from an older socket that has already been replaced is ignored; a
                // null current, as after a failed handshake or onDestroy, still goes on.
                if (current != null && current !== webSocket) return
                this@BaseSocketConnect.webSocket = null
                connected = false
                connecting = false
                heartbeat?.cancel(false)
                current != null
            }
            // a clean close is the server's decision (e.g. the account logged in elsewhere): no reconnect
            if (!error || destroyed) return
            // onSocketError fires only if the lost socket had been installed, not for a failed
            // handshake; either way a new attempt starts RECONNECT_SECONDS later, so a failure at
            // time t retries at t + 3 s.
            if (wasOpen) onSocketError()
            scheduler.schedule({ if (!destroyed) connect(null) }, RECONNECT_SECONDS, TimeUnit.SECONDS)
        }
    }

    companion object {
        /**
         * Heartbeat period in seconds, also used as the delay before the first beat.
         */
        const val HEARTBEAT_SECONDS = 10L
        const val MAX_PONG_MISS = 3
        const val RECONNECT_SECONDS = 3L
    }
}
