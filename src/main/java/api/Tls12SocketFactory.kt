/*
 * Decorates another SSLSocketFactory so that each createSocket overload lets the delegate build
 * the socket and then narrows its enabled protocols before returning it. Cipher suite queries pass
 * straight through to the delegate unchanged.
 */
package api

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

// Wraps another factory and limits every socket it creates to TLS 1.2
class Tls12SocketFactory(
    private val delegate: SSLSocketFactory
) : SSLSocketFactory() {
    /**
     * This one array is shared by every socket, and SSLSocket.setEnabledProtocols throws
     * IllegalArgumentException for a protocol name it does not support.
     */
    private val protocols = arrayOf("TLSv1.2")

    private fun enableProtocols(socket: Socket) {
        // A delegate may return a plain Socket, and such a socket is passed back untouched with no
        // protocol restriction.
        if (socket is SSLSocket) {
            socket.enabledProtocols = protocols
        }
    }

    /**
     * Layers TLS over an already connected socket, and autoClose decides whether closing the TLS
     * socket also closes plainSocket.
     */
    override fun createSocket(plainSocket: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        val socket = delegate.createSocket(plainSocket, host, port, autoClose)
        enableProtocols(socket)
        return socket
    }

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(host: String, port: Int): Socket {
        val socket = delegate.createSocket(host, port)
        enableProtocols(socket)
        return socket
    }

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        val socket = delegate.createSocket(host, port, localHost, localPort)
        enableProtocols(socket)
        return socket
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        val socket = delegate.createSocket(host, port)
        enableProtocols(socket)
        return socket
    }

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        val socket = delegate.createSocket(address, port, localAddress, localPort)
        enableProtocols(socket)
        return socket
    }
}
