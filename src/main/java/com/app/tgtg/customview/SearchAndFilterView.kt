package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.app.tgtg.R

/** The search box of a list, with its cancel button and the filter button beside it. */
class SearchAndFilterView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val searchView: View
    val filterBox: View
    private val cancelButton: View

    init {
        LayoutInflater.from(context).inflate(R.layout.search_and_filter_view, this, true)
        searchView = findViewById(R.id.searchView)
        filterBox = findViewById(R.id.filterBox)
        cancelButton = findViewById(R.id.searchCancel)
    }

    /** [action] runs when the user starts a search. */
    fun setOnSearchListener(action: () -> Unit) {
        searchView.setOnClickListener { action() }
    }

    /** [action] runs when the user cancels the search. */
    fun setOnCancelListener(action: () -> Unit) {
        cancelButton.setOnClickListener { action() }
    }
}
