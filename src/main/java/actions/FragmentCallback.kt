package actions

import solbenia.DelegatingFunction

/** A popup button's action on a fragment: [DelegatingFunction] at [position] (2: cancel the wait for a third-party payment). */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun FragmentCallback(receiver: Any?, position: Int, argument: Any?): () -> Unit =
    DelegatingFunction(receiver, position, argument) as () -> Unit
