/*
 * Every createSocket overload delegates to internalFactory and passes the result through
 * enableTls12 before returning it. The primary constructor fills internalFactory from a default
 * TLS context. The secondary one runs that first and then replaces it, so the factory built from
 * the certificates is the one used.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.Socket
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

// Wraps the default TLS socket factory and limits SSL sockets to TLSv1.2
class TlsSocketFactory() : SSLSocketFactory() {

    /**
     * Non-null once either constructor returns, since init either sets it or throws. The !! calls
     * below rely on that.
     */
    private var internalFactory: SSLSocketFactory? = null

    init {
        try {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, null, null)
            internalFactory = sslContext.socketFactory
        } catch (e: NoSuchAlgorithmException) {
            // Both setup failures are rethrown as SSLException carrying only the original message.
            throw SSLException(e.message)
        } catch (e: KeyManagementException) {
            throw SSLException(e.message)
        }
    }

    /** Trusts only the given (pinned) certificates, still limited to TLSv1.2. */
    @Throws(SSLException::class)
    constructor(certificates: InputStream) : this() {
        // init has already run at this point, so the default factory it built is discarded here.
        internalFactory = PinnedSocketFactory(certificates)
    }

    /**
     * Cipher suites are reported unchanged from the wrapped factory; only protocols are narrowed.
     */
    override fun getDefaultCipherSuites(): Array<String> = internalFactory!!.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = internalFactory!!.supportedCipherSuites


    @Throws(IOException::class)
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean) =
            enableTls12(internalFactory!!.createSocket(s, host, port, autoClose))

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int) =
            enableTls12(internalFactory!!.createSocket(host, port))

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int) =
            enableTls12(internalFactory!!.createSocket(host, port, localHost, localPort))

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int) =
            enableTls12(internalFactory!!.createSocket(host, port))

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int) =
            enableTls12(internalFactory!!.createSocket(address, port, localAddress, localPort))

    private fun enableTls12(socket: Socket) =
            if (socket is SSLSocket) {
                val sslSocket = socket
                val supportedProtocols = ArrayList<String>(Arrays.asList(*sslSocket.supportedProtocols))
                // retainAll keeps TLSv1.2 only if the socket supports it, so a socket without it
                // ends up with no enabled protocols. Non-SSL sockets pass through untouched.
                supportedProtocols.retainAll(Collections.singletonList("TLSv1.2"))
                sslSocket.enabledProtocols = supportedProtocols.toTypedArray()
                sslSocket
            } else socket
}
