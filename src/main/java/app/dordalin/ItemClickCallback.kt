package app.dordalin

/** The screen behind the money-saved months' cards, to which their arrows step (the money-saved screen). */
interface ItemClickCallback
