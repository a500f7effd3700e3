package app.ui3

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.app.tgtg.customview.SearchAndFilterView

// One listener class shared by several click targets; kind selects how target is handled.
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * The kind value alone picks the cast applied to target, so a kind paired with a target of a
     * different class fails here with a ClassCastException.
     */
    override fun onClick(view: View) {
        when (kind) { // other kinds wait in pending/app/ui3/ClickDispatcher.kt
            0 -> {
                val v = target as SearchAndFilterView
                // The search state is updated before the filters callback runs, so the callback
                // sees the updated state.
                v.updateSearchState(false, false)
                val listener = v.onFiltersClick
                if (listener != null) {
                    // The filters callback is only invoked when one is set, and it receives the
                    // filters box view rather than the clicked view.
                    val filtersBox = v.binding.filtersBox as AppCompatImageView
                    listener.invoke(filtersBox)
                }
            }
        }
    }
}
