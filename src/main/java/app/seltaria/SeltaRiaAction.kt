package app.seltaria

/**
 * A tap on the flash-sale screen, as the card reports it: the name of what was tapped ("favorites",
 * "store_info", "how_it_works"), tracked as the action's source.
 */
typealias SeltaRiaAction = String

/** Where the action came from: the tapped element's name. */
val SeltaRiaAction.source: String get() = this
