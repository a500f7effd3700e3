package app.manufacturer

import app.binding.NpsRatingBinding
import app.recycler.BaseItemViewHolder

/** The parcel list's NPS survey row; the adapter fills its rating view with the survey's cards. */
class NpsViewHolder(val binding: NpsRatingBinding, changedCallback: ItemChangedCallback) :
    BaseItemViewHolder(binding, changedCallback)
