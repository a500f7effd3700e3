package i0

import androidx.biometric.BiometricPrompt

/**
 * AndroidX Biometric's BiometricPrompt.AuthenticationCallback under the names R8 gave its members: [onSuccess] is
 * onAuthenticationSucceeded, [onError] onAuthenticationError.
 */
abstract class DialogBehaviorHelper : BiometricPrompt.AuthenticationCallback() {

    abstract fun onSuccess(result: BiometricPrompt.AuthenticationResult)

    abstract fun onError(errorCode: Int, errString: CharSequence)

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onSuccess(result)

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = onError(errorCode, errString)
}
