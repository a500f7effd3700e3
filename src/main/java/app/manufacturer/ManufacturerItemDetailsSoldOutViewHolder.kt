package app.manufacturer

import app.databinding.MnuListItemSoldOutTitleBinding
import app.recycler.BaseItemViewHolder

/** The parcel list's title row above the parcels that are sold out; it shows no entry of its own. */
class ManufacturerItemDetailsSoldOutViewHolder(val binding: MnuListItemSoldOutTitleBinding, changedCallback: ItemChangedCallback) :
    BaseItemViewHolder(binding, changedCallback)
