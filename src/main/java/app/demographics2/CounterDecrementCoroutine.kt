package app.demographics2

import questions.QuestionCounter

/**
 * Moves back to the previous question, if there is one.
 */
suspend fun decrementCounter(counter: QuestionCounter): Unit {
    // The guard keeps the count from moving below the first question; on the first question this
    // call does nothing.
    if (counter.canGoBack()) {
        counter.setCount(counter.current() - 1)
    }
}
