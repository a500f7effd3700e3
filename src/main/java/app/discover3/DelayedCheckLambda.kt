package app.discover3

import kotlinx.coroutines.delay

// The starting value is passed through at once, every later one after a second.
suspend fun delayedCheck(
    currentTime: Long,
    itemId: Long
) {
    // The value equal to itemId is the first one, so the countdown appears with no initial wait.
    if (currentTime != itemId) delay(1000L)
}
