package app.flashsale.ui

import kotlinx.coroutines.delay

// Waits one second before every value except the starting one.
class DelayedChangeCoroutine(private val paymentCurrencyId: Long) : suspend (Long) -> Unit {
    /**
     * The value equal to paymentCurrencyId, the starting count, passes through without waiting.
     */
    override suspend fun invoke(argId: Long) {
        if (argId != paymentCurrencyId) {
            delay(1000L)
        }
    }
}
