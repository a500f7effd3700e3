/*
 * Runs under Robolectric: a set-up help-center activity hosts the search bar, a listener records
 * every query it gets, and the search editor action is sent right after setText, so only a search
 * made at once can be in the list when it is checked.
 */
package com.app.tgtg.customview

import android.view.inputmethod.EditorInfo
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The keyboard's search key searches the typed text at once, without waiting for the typing pause. */
@RunWith(RobolectricTestRunner::class)
class SearchKeyTest {

    @Test
    fun theSearchKeySearchesAtOnce() {
        val host = Robolectric.buildActivity(HelpCenterActivity::class.java).setup().get()
        val bar = SearchAndFilterView(host, null)
        val searched = mutableListOf<String>()
        bar.setOnSearchListener { searched += it }

        bar.searchBox.setText("bread")
        bar.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Comparing with a one-element list also fails if setText had already searched by itself,
        // since "bread" would then be recorded twice.
        assertEquals(listOf("bread"), searched)
    }
}
