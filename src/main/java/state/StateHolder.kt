package state

/**
 * The object that filters.sheet.FilterFactory's index 7 builds anew on each call: a screen's own
 * state object, handed out lazily. No built file reads a member of it yet, so it declares none.
 */
class StateHolder
