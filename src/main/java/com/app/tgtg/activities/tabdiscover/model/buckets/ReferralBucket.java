/*
 * Discover row holding two int values, primary and secondary, set once in the constructor, and
 * drawn with the user-referral layout instead of the default bucket layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets;

import com.app.tgtg.R;

public final class ReferralBucket extends DiscoverRow {
    public final int primary;
    public final int secondary;

    public ReferralBucket(final int primary, final int secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final int getLayoutFile() {
        return R.layout.discover_user_referral;
    }
}
