package callback

/** The address editor's callback slot (EditAddressActivity.callback); nothing calls through it yet. */
interface EditAddressCallback
