/*
 * Fills a lazy grid scope from a user badges response. It adds an optional latest-badge entry,
 * then for each collection an optional title entry, a run of badge cells and possibly a separator.
 * ej.b_2.t wraps each entry under its own fixed key, and every badge cell shares the same click
 * callback and flags.
 */
package app.badge.ui

import c0.j0_2
import com.app.tgtg.model.remote.badge.Badge
import com.app.tgtg.model.remote.badge.BadgeCollection
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import content.IndexedContent
import kotlin.jvm.internal.Lambda
import n0.m_2
import w.p0_2
import zm.g0_2

/**
 * [Function1] grid content: the latest badge, then each collection's title, badges and a separator
 * between collections.
 */
class BadgeGridContent(
    private val response: UserBadgesResponse,
    private val onBadgeClick: (String) -> Unit,
    private val flags: Int
) : Lambda<Unit>(1), Function1<j0_2, Unit> {

    override fun invoke(scope: j0_2) {
        val badgesResponse: UserBadgesResponse = response
        val latestBadge: Badge? = badgesResponse.latestBadge
        val changedFlags: Int = flags
        val onClick: (String) -> Unit = onBadgeClick
        if (latestBadge != null) {
            a0.a_2.d(scope, u.c_2(3, 6), ej.b_2.t(m_2(latestBadge, onClick, changedFlags, 1), true, -1006527719))
        }
        for (collection: BadgeCollection in badgesResponse.badgeCollections) {
            if (collection.title != null) {
                a0.a_2.d(scope, u.c_2(3, 7), ej.b_2.t(IndexedContent(7, collection), true, 1397651267))
            }
            // The cell count equals the collection's badge count, so each index that
            // BadgeCollectionItems receives is valid for that list. An empty collection registers
            // zero cells but can still get a title.
            val size: Int = collection.badges.size
            val itemContent = ej.b_2.t(BadgeCollectionItems(collection, onClick, changedFlags), true, -1709090746)
            val contentType = p0_2.w
            val interval = c0.i_2(null, scope.c, contentType, itemContent)
            scope.a.a(size, interval)
            // The comparison uses equals, so any collection equal to the value that g0_2.D returns
            // for the list also gets no separator.
            if (g0_2.D(badgesResponse.badgeCollections) != collection) {
                a0.a_2.d(scope, u.c_2(3, 8), BadgeGridSeparator.content)
            }
        }
    }
}
