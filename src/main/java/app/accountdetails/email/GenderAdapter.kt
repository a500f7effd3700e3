package app.accountdetails.email

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.binding.FilterItemBinding
import app.checkout.MultiActionConsumer
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.UserGender
import listeners.ClickListenerWrapper
import util.ViewUtils

class GenderAdapter(
    context: Context,
    private val genders: Array<UserGender>,
    private var selectedGender: UserGender?,
    private val saveIconVisibility: AnimationEndAction
) : ArrayAdapter<UserGender>(context, 0, genders) {

    companion object {
        /**
         * Index zero is kept as the unselected entry.
         */
        const val UNSELECTED_INDEX = 0
    }

    /** The listener told of a picked gender ([saveIconVisibility]), as the gender row's click (MultiActionConsumer kind 9) names it. */
    val saveIconVisibilityListener: AnimationEndAction get() = saveIconVisibility

    /** The gender picked ([selectedGender]): the row's click sets it, the screen's save reads it. */
    var selection: UserGender?
        get() = selectedGender
        set(value) {
            selectedGender = value
        }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val binding: FilterItemBinding
        val view: View

        // A recycled view is bound again rather than inflated, so every attribute set below must
        // be set on each call to overwrite the old row's state.
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val filterView = inflater.inflate(R.layout.item_gender, parent, false)
            binding = FilterItemBinding.bindGender(filterView)
            view = binding.root
        } else {
            view = convertView
            binding = FilterItemBinding.bindGender(view)
        }

        val gender = genders[position]

        // The listener is replaced on every bind so a recycled row reports its current gender, not
        // the one it showed before.
        view.setOnClickListener(
            ClickListenerWrapper(MultiActionConsumer(this, 9, gender))
        )

        binding.label.text = context.getString(gender.res)

        // Only the entry equal to selectedGender is bold green; with a null selection every row
        // uses the plain black style.
        ViewUtils.applyTextStyle(
            binding.label,
            if (gender == selectedGender) R.style.Body1_Bold_Green else R.style.Body1_Black
        )

        return view
    }
}

/** [GenderAdapter.selection], by the name the gender row's click and the edit screen give it. */
var GenderAdapter.selectedGender: UserGender?
    get() = selection
    set(value) {
        selection = value
    }
