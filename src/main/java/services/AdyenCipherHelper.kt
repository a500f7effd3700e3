/*
 * Reverses the RSA encryption of a stored card secret. The key store supplies the private key
 * under the card's alias, and decrypt Base64-decodes the text, runs it through RSA with PKCS#1
 * v1.5 padding and reads the plain bytes as UTF-8. Each helper instance loads the key store once,
 * on first access.
 */
package services

import android.util.Base64
import java.security.KeyStore
import java.security.PrivateKey
import javax.crypto.Cipher

/**
 * The device side of paying by biometrics with a saved card: each such card has an RSA key pair in
 * the device's key store ([keyStore], alias = the card's identifier), and the card's Adyen-encrypted
 * secret is kept wrapped with the public key; once the user passes the biometric prompt, [decrypt]
 * unwraps it with the private key for the payment call (its adyen_encrypted_key).
 */
class AdyenCipherHelper {

    /** The device's key store (AndroidKeyStore), loaded on first use. */
    val keyStore: KeyStore by lazy { KeyStore.getInstance("AndroidKeyStore").apply { load(null) } }

    /** [encrypted] (Base64 of an RSA/ECB/PKCS1Padding cipher text) decrypted with [privateKey], as UTF-8 text. */
    fun decrypt(privateKey: PrivateKey, encrypted: String): String {
        // A new Cipher per call keeps calls independent, since a Cipher holds state between init
        // and doFinal.
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        // Malformed Base64 or a non-matching key makes decode or doFinal throw, and the exception
        // reaches the caller.
        return String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), Charsets.UTF_8)
    }

    companion object {
        const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    }
}
