package com.app.tgtg.activities.tabmepage.storelogin

import app.storelogin.StoreLoginBaseFragment
import com.app.tgtg.R

/** The thanks for a store recommendation; back closes the store-login flow. */
class RecommendStoreSuccessFragment : StoreLoginBaseFragment(R.layout.fragment_recommend_store_success)
