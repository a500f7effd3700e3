/*
 * Copies one form field's text into the matching recommend-store view model property and then has
 * the fragment recompute its submit state. Kind 0 is first name, 1 last name, 2 phone number, 3
 * email, and any other kind the message. Each branch recomputes the state after storing, so the
 * check always sees the newest value.
 */
package app.storelogin

import app.ui3.TextCallback
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreFragment

/**
 * Stores the text of one recommend-store form field; [kind] selects the field.
 */
class RecommendStoreTextSetter(
    private val fragment: RecommendStoreFragment,
    private val kind: Int,
) : TextCallback {

    override fun onText(text: String) {
        when (kind) {
            0 -> {
                fragment.viewModel.firstName = text
                RecommendStoreFragment.updateSubmitState(fragment)
            }
            1 -> {
                fragment.viewModel.lastName = text
                RecommendStoreFragment.updateSubmitState(fragment)
            }
            2 -> {
                // Every plus sign is removed and all other characters are kept, so "+4512" is
                // stored as "4512".
                fragment.viewModel.phoneNumber = text.replace("+", "")
                RecommendStoreFragment.updateSubmitState(fragment)
            }
            3 -> {
                fragment.viewModel.email = text
                RecommendStoreFragment.updateSubmitState(fragment)
            }
            else -> {
                fragment.viewModel.message = text
                RecommendStoreFragment.updateSubmitState(fragment)
            }
        }
    }
}
