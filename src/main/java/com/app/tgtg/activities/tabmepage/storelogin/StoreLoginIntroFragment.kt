/*
 * A fragment that titles the shared toolbar and wires its three buttons to
 * StoreLoginIntroClickListener, each with its own kind number.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.View
import app.storelogin.StoreLoginBaseFragment
import app.storelogin.StoreLoginIntroClickListener
import com.app.tgtg.R

/**
 * The store-login intro: sign up a store, switch the app to the store's business mode, or
 * recommend a store (app.storelogin.StoreLoginIntroClickListener 0, 1, 2).
 */
class StoreLoginIntroFragment : StoreLoginBaseFragment(R.layout.fragment_store_login_intro) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each store-login screen sets its own title on the shared toolbar when its view is
        // created.
        toolbar.titleView.setText(R.string.store_login_title)
        // Each button gets its own listener instance, and the kind passed with this fragment
        // decides what the click does.
        view.findViewById<View>(R.id.btnSignUpStore).setOnClickListener(View.OnClickListener(StoreLoginIntroClickListener(this, 0)))
        view.findViewById<View>(R.id.btnBusinessMode).setOnClickListener(View.OnClickListener(StoreLoginIntroClickListener(this, 1)))
        view.findViewById<View>(R.id.btnRecommendStore).setOnClickListener(View.OnClickListener(StoreLoginIntroClickListener(this, 2)))
    }
}
