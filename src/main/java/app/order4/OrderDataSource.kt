package app.order4

/** The local store of pending impressions, handed to EventTracker. */
class OrderDataSource
