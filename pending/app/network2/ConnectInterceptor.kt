/*
 * Opens a connection for the current call and passes the rest of the chain an Exchange bound to
 * it. Under the call's lock it first requires that more exchanges are expected and that no body is
 * open. It then asks the finder for a connection and picks an HTTP/2 codec when that connection
 * has an HTTP/2 session, or an HTTP/1 codec otherwise. The Exchange is stored on the call before
 * the chain proceeds.
 */
package app.network2

import http.ExchangeCodec
import http.RealInterceptorChain
import http1.Http1ExchangeCodec
import http2.Http2ExchangeCodec
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

object ConnectInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        chain as RealInterceptorChain
        var exchange = chain.call
        // Each check throws IllegalStateException if the call was released or a body is still
        // open.
        synchronized(exchange) {
            check(exchange.expectMoreExchanges) { "released" }
            check(!exchange.responseBodyOpen)
            check(!exchange.requestBodyOpen)
        }
        var connection = exchange.exchangeFinder!!

        val codec = connection.findConnection()
        val client = exchange.client
        val socket = codec.socket!!
        val source = codec.source!!
        val sink = codec.sink!!
        val http2Connection = codec.http2Connection
        var response: ExchangeCodec
        // HTTP/2 connections get their own codec; otherwise the socket, source and sink are prepared for HTTP/1.
        when {
            http2Connection != null -> {
                response = Http2ExchangeCodec(client, codec, chain, http2Connection)
            }

            else -> {
                val readTimeout = chain.readTimeoutMillis
                val writeTimeout = chain.writeTimeoutMillis
                // soTimeout is in milliseconds, and 0 means socket reads never time out.
                socket.soTimeout = readTimeout
                source.timeout().timeout(readTimeout.toLong(), TimeUnit.MILLISECONDS)
                sink.timeout().timeout(writeTimeout.toLong(), TimeUnit.MILLISECONDS)
                response = Http1ExchangeCodec(client, codec, source, sink)
            }
        }

        val status = Exchange(exchange, exchange.eventListener, connection, response)
        exchange.interceptorScopedExchange = status
        exchange.exchange = status

        // Once both flags are set, the checks above fail for any further exchange on this call.
        synchronized(exchange) {
            exchange.requestBodyOpen = true
            exchange.responseBodyOpen = true
        }
        if (exchange.canceled) throw IOException("Canceled")
        return chain.copy(exchange = status).proceed(chain.request)
    }
}
