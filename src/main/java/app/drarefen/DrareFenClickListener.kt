/*
 * Handles clicks on the phone prompt. Action 0 reads the prefix and number and checks them
 * together, showing an error for an empty or invalid number. Otherwise it writes both into the
 * user data in place and saves on an IO coroutine in the view model's scope, passing along the old
 * values. Any other action turns the prompt off in settings and completes the step with false.
 */
package app.drarefen

import android.view.View
import androidx.lifecycle.viewModelScope
import app.order4.AppSettings2
import utils.DimensionUtils
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DrareFenClickListener(
    private val fragment: DrareFenFragment,
    private val action: Int
) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        when (action)
        {
            0 -> {
                // The binding must exist when the button is clicked; the !! throws otherwise.
                val binding = fragment.binding!!
                val phoneNumber = binding.phoneNumberInput.text.toString()
                // A missing plus is added, so "46" becomes "+46", and an empty prefix becomes just
                // "+".
                val phonePrefix = binding.phonePrefixInput.text.toString().let {
                    if (!it.startsWith("+")) "+${it}" else it
                }

                if (phoneNumber.isNotEmpty())
                {
                    // The number is checked with the prefix joined in front, so "+46" and
                    // "701234567" are checked as "+46701234567".
                    val isInvalidPhone = DimensionUtils.isInvalidPhoneNumber(phonePrefix.plus(phoneNumber))
                    if (isInvalidPhone) {
                        binding.errorText.text = fragment.getString(R.string.phone_prompt_error_unvalid_number)
                        binding.errorText.visibility = View.VISIBLE
                    } else {
                        binding.errorText.visibility = View.GONE
                        val viewModel = fragment.drareFenViewModel
                        val userData = viewModel.userRepository.getUserData()

                        // The old values are captured before the object is changed. If the save
                        // fails, updateUserData writes them back.
                        val oldPrefix = userData.phoneCountryCode
                        val oldPhone = userData.phoneNumber

                        userData.apply { phoneCountryCode = phonePrefix; this.phoneNumber = phoneNumber }
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            updateUserData(viewModel, userData, oldPrefix, oldPhone)
                        }
                    }
                }
                else {
                    binding.errorText.text = fragment.getString(R.string.phone_prompt_error_unvalid_number)
                    binding.errorText.visibility = View.VISIBLE
                }
            }
            else -> {
                AppSettings2.setShouldShowDrareFen(false)
                fragment.viewModel.completeStep(false)
            }
        }
    }
}
