package app.ui3

/** A store's milestone on its page, shown as its store badge: one thing under the name its callers import. */
typealias MilestoneView = StoreBadgeView
