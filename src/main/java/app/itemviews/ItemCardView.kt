package app.itemviews

/** The nearby-stores card (app.discover3.StoreItemView), as the heart's callback (ActionCallback kind 14) names it. */
typealias ItemCardView = app.discover3.StoreItemView
