/*
 * Passes badge detail and summary requests straight to the API service and returns its results
 * unchanged, with no caching or token handling.
 */
package app.continuations

import api.ApiService
import com.app.tgtg.model.remote.badge.request.UserBadgeDetailsRequest

class BadgeRepository(
    private val apiService: ApiService,
) {
    @JvmName("fetchUserBadgeDetails")
    suspend fun fetchUserBadgeDetails(request: UserBadgeDetailsRequest) = apiService.fetchUserBadgeDetails(request)
    @JvmName("fetchBadgeSummary")
    suspend fun fetchBadgeSummary() = apiService.fetchBadgeSummary()
}
