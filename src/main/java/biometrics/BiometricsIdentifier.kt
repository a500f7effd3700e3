package biometrics

/**
 * A card saved for biometric payment: the saved card's identifier (as the biometrics answer names
 * it) and the payment method it pays with. Stored on the device by BiometricDao; deleting the card
 * deletes it.
 */
data class BiometricsIdentifier(
    val cardIdentifier: String,
    val paymentMethodId: String,
)
