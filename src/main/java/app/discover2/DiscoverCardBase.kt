/*
 * Fills a subclass's fields during base construction, reading them from the application's
 * singleton component. This happens before any subclass init block runs.
 */
package app.discover2

import android.content.Context
import app.BaseApplication
import app.di.AppComponent
import app.helpdesk.HelpDeskConstant

/**
 * Base of the discover rows whose Hilt views take more fields than the tracking manager; [kind] tells which row it
 * is: 2 the dynamic-price card ([DynamicPricingCard]), 4 the store referral card ([StoreReferralView], nothing
 * more). As for every row, the fields come from the app's singleton graph until the view component (app/di) can be
 * built; null, the parcels bucket ([DiscoverBucketView]: its impressions helper).
 */
abstract class DiscoverCardBase(context: Context, kind: Int?) : DiscoverRowView(context) {

    init {
        val component: AppComponent = (context.applicationContext as BaseApplication).component
        when (kind) {
            // A null kind is valid only for a DiscoverBucketView; any other subclass passed with
            // null throws ClassCastException.
            null -> (this as DiscoverBucketView).impressionHelper = component.impressionHelperProvider.get()
            2 -> (this as DynamicPricingCard).apply {
                // experimentManager is set first because the next line builds HelpDeskConstant
                // from it. Kind 4, and any other value, matches no branch and sets nothing.
                experimentManager = AppComponent.provideTrackingManager(component)
                helpDeskConstant = HelpDeskConstant(component.userRepository.get(), experimentManager)
            }
        }
    }
}
