/*
 * Stand-in for the device's key store ("AndroidKeyStore", the platform's keystore provider), which Robolectric
 * doesn't have: a KeyStore of that type kept in memory for the life of the process, so the app's
 * KeyStore.getInstance("AndroidKeyStore") / load(null) / getKey / deleteEntry work as on a phone. Keys put in it are
 * plain software keys (no hardware, no user-authentication binding). DeviceHost installs it; tests call install().
 */
package com.app.tgtg.device

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import java.util.Date
import java.util.Enumeration

object AndroidKeyStore {
    /** The one store of the process, as the device's key store outlives each KeyStore object. */
    val entries: KeyStore = KeyStore.getInstance("PKCS12").apply { load(null, null) }

    /** Makes KeyStore.getInstance("AndroidKeyStore") answer with [entries]. */
    @JvmStatic
    fun install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(StandInProvider())
    }

    class StandInProvider : Provider("AndroidKeyStore", "1.0", "Stand-in for the device's key store") {
        init {
            put("KeyStore.AndroidKeyStore", Spi::class.java.name)
        }
    }

    /** Every operation goes to [entries]; loading and storing are no-ops (nothing to read or write). */
    class Spi : KeyStoreSpi() {
        private val store get() = entries
        override fun engineGetKey(alias: String, password: CharArray?): Key? = store.getKey(alias, password ?: CharArray(0))
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = store.getCertificateChain(alias)
        override fun engineGetCertificate(alias: String): Certificate? = store.getCertificate(alias)
        override fun engineGetCreationDate(alias: String): Date? = store.getCreationDate(alias)
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            store.setKeyEntry(alias, key, password ?: CharArray(0), chain)
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = store.setKeyEntry(alias, key, chain)
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = store.setCertificateEntry(alias, cert)
        override fun engineDeleteEntry(alias: String) = store.deleteEntry(alias)
        override fun engineAliases(): Enumeration<String> = store.aliases()
        override fun engineContainsAlias(alias: String): Boolean = store.containsAlias(alias)
        override fun engineSize(): Int = store.size()
        override fun engineIsKeyEntry(alias: String): Boolean = store.isKeyEntry(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = store.isCertificateEntry(alias)
        override fun engineGetCertificateAlias(cert: Certificate): String? = store.getCertificateAlias(cert)
        /**
         * Both stream methods ignore their arguments, while the platform's key store rejects a
         * non-null stream in load with IllegalArgumentException and throws
         * UnsupportedOperationException from store. Code that loads or saves the store through a
         * stream therefore works here but fails on a phone.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }
}
