/*
 * Wraps an inflated search row and filter button in one LinearLayout and turns the user's input
 * into calls to the listeners the screen registers. Typed text reaches the search listener through
 * a main-thread debounce that posts one shared Runnable. Keyboard submits, taps on the row or the
 * collapsed bar, and the cancel button each take their own path. searchedText is the state these
 * paths share so that a search is not repeated. The collapsed bar's visibility is never set
 * directly: every measure pass derives it from the search row's.
 */
package com.app.tgtg.customview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.binding.SearchAndFilterViewBinding
import app.callbacks.EditorActionListener
import app.ui3.ClickDispatcher
import com.app.tgtg.R

/**
 * The search box of a list, with its cancel button and the filter button beside it. A search starts when the user
 * submits the text or stops typing for half a second (or taps the box's row); the filter button shows whether
 * filters narrow the list.
 */
class SearchAndFilterView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Found in the inflated layout in init, so they are non-null from construction on; searchView
     * is the row whose visibility drives collapsedBar.
     */
    val searchView: View
    val filterBox: View
    val searchBox: EditText
    private val cancelButton: View

    /** The bar shown in the search row's place while the row is hidden (the Discover tab): a tap opens the search. */
    private val collapsedBar: View

    /** The views of the search row (the filter button's icon). */
    val viewBinding: SearchAndFilterViewBinding
    /**
     * The same object as viewBinding under a second name; both are set once, in init.
     */
    val binding get() = viewBinding

    /** Runs with the filter button's icon when the user taps the filter button (app.ui3.ClickDispatcher kind 0). */
    var onFiltersClick: ((View) -> Unit)? = null

    /**
     * Posts on the main looper, so the debounced search runs on the UI thread that owns searchBox.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Null until setOnSearchListener is called; every call uses ?., so a search made before then
     * reaches nobody.
     */
    private var onSearch: ((String) -> Unit)? = null

    /** The text last searched for; typing that searches only once the text differs. */
    private var searchedText = ""

    /**
     * One shared instance: removeCallbacks only drops posts of this same object, which is how each
     * keystroke cancels the previous pending search.
     */
    private val typingStopped = Runnable { search() }

    init {
        // Attaching to this makes the layout's views children of this LinearLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.search_and_filter_view, this, true)
        searchView = findViewById(R.id.searchView)
        filterBox = findViewById(R.id.filterBox)
        searchBox = findViewById(R.id.searchBox)
        cancelButton = findViewById(R.id.searchCancel)
        collapsedBar = findViewById(R.id.searchCollapsed)
        // Calls onSearch directly rather than search(), so it fires even when the text equals
        // searchedText, and it leaves searchedText unchanged.
        collapsedBar.setOnClickListener {
            setVisibleState(true, false)
            onSearch?.invoke(searchBox.text.toString())
        }
        viewBinding = SearchAndFilterViewBinding(this, searchBox, findViewById<AppCompatImageView>(R.id.filterIcon))
        // Takes the same direct path as the collapsed bar, so a tap on the row sends the current
        // text again even when it is unchanged.
        searchView.setOnClickListener { onSearch?.invoke(searchBox.text.toString()) }
        filterBox.setOnClickListener(ClickDispatcher(0, this))
        searchBox.setOnEditorActionListener(EditorActionListener(4, this))
        searchBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Debounce: each change cancels the pending run and schedules a new one, so the search
            // fires 500 ms after the last change. Typing "soup" at 200 ms per key posts four
            // times, and only the post after "p" survives. Changes made in code, such as the clear
            // in the cancel listener, land here too.
            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacks(typingStopped)
                handler.postDelayed(typingStopped, SEARCH_DELAY_MS)
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Kept in step on every measure pass: setVisibleState only changes searchView, that change
        // requests a layout, and this pass then shows the bar exactly when the row is GONE.
        collapsedBar.visibility = if (searchView.visibility == View.GONE) View.VISIBLE else View.GONE
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /** Shows the search row ([visible]) or folds it into the collapsed bar. */
    fun setVisibleState(visible: Boolean, @Suppress("UNUSED_PARAMETER") animate: Boolean) {
        searchView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** As [setVisibleState] (the name the search results' close action calls it by). */
    fun updateState(visible: Boolean, animate: Boolean) = setVisibleState(visible, animate)

    private fun search() {
        val text = searchBox.text.toString()
        // Dedupe against the last search: if the user types "soupx" and deletes the x within 500
        // ms, the text is "soup", equal to searchedText, so nothing is sent.
        if (text == searchedText) return
        // Recorded before the callback, so even with no listener set yet, the same text will not
        // fire again.
        searchedText = text
        onSearch?.invoke(text)
    }

    /** [action] runs with the text when the user searches. */
    fun setOnSearchListener(action: (String) -> Unit) {
        onSearch = action
    }

    /** [action] runs when the user cancels the search (the box is emptied first). */
    fun setOnCancelListener(action: () -> Unit) {
        cancelButton.setOnClickListener {
            // Drops any pending search of the text that is about to be cleared.
            handler.removeCallbacks(typingStopped)
            // Reset before clear(). Clearing fires afterTextChanged, which posts typingStopped
            // again; 500 ms later search() finds "" equal to searchedText and sends nothing, so no
            // empty search follows the cancel.
            searchedText = ""
            searchBox.text.clear()
            action()
        }
    }

    /** [action] runs when the user taps the filter button. */
    fun setOnFilterListener(action: () -> Unit) {
        // Replaces any earlier onFiltersClick and ignores the view it is given.
        onFiltersClick = { action() }
    }

    /** Whether the user is searching ([searching]); when not, the search box gives up its focus (and the keyboard). */
    fun updateSearchState(searching: Boolean, @Suppress("UNUSED_PARAMETER") animate: Boolean) {
        // Passing true changes nothing; only leaving the search state acts.
        if (!searching) searchBox.clearFocus()
    }

    /** Shows whether filters narrow the list ([hasFilters]) on the filter button. */
    fun setFilterState(hasFilters: Boolean, @Suppress("UNUSED_PARAMETER") animate: Boolean) {
        // Both the box and its icon carry the activated state, so each can style itself by
        // state_activated.
        filterBox.isActivated = hasFilters
        viewBinding.filterIcon.isActivated = hasFilters
    }

    companion object {
        /**
         * The quiet time after the last text change before a typed search runs.
         */
        private const val SEARCH_DELAY_MS = 500L

        /** The search box's keyboard action [actionId] on [view] (EditorActionListener kind 4): search or done searches at once. */
        fun handleEditorAction(view: SearchAndFilterView, actionId: Int) {
            // Other actions, such as IME_ACTION_GO, do nothing here and leave the debounce to
            // search later.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                // The pending run would only see text that is already searched, so it is dropped
                // before searching at once.
                view.handler.removeCallbacks(view.typingStopped)
                view.search()
            }
        }
    }
}
