/*
 * Runs the phone-number step of the post-purchase flow on a PhoneInputBinding. The screen has a
 * prefix field prefilled with the account's suggested country code, a number field, two buttons
 * and a logo. Back presses are swallowed while the fragment is started. onViewCreated connects the
 * success and error live data of DrareFenViewModel to one result handler, told apart by an index,
 * and attaches the click, editor-action and text listeners. It then hides most views and fades the
 * logo in over one second, handing the end of that fade to DrareFenAnimationListener.
 */
package com.app.tgtg.activities.postpurchase.phone

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.binding.PhoneInputBinding
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import extensions.ViewExtensions
import app.injection.InjectableFragment
import forms.FormDetails
import app.drarefen.DrareFenAnimationListener
import app.drarefen.DrareFenClickListener
import app.drarefen.DrareFenEditorActionListener
import app.drarefen.DrareFenResultHandler
import textactions.TextChangedAction
import app.ui.AnimationCallbacks
import common.EmailTextWatcher as TextChangeWatcher

class DrareFenFragment : InjectableFragment(9) {

    var binding: PhoneInputBinding? = null
    var hasAddedTextWatcher = false
    val viewModel: PostPurchaseViewModel by activityViewModels()
    val drareFenViewModel: DrareFenViewModel by viewModels()

    /**
     * Enabled from the start with an empty handler, so it consumes the back press instead of
     * letting the activity navigate back.
     */
    val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // no-op
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // With the fragment as lifecycle owner, the callback is active only while the fragment is
        // started, and it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PhoneInputBinding.inflate(layoutInflater)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when there is no saved state or nothing is stored under the key. A stored value of
        // any other type makes this cast throw.
        val parcel = savedInstanceState?.getParcelable<Parcelable>(ENTRY_USER_KEY) as FormDetails?

        with(drareFenViewModel) {
            // Reading .value creates each lazy live data here. Index 0 handles success and 1
            // handles error.
            ViewExtensions.observe(success.value, this@DrareFenFragment, DrareFenResultHandler(this@DrareFenFragment, 0))
            ViewExtensions.observe(error.value, this@DrareFenFragment, DrareFenResultHandler(this@DrareFenFragment, 1))
            // Throws if the account has no suggested country code, before any view is filled.
            val phonePrefixSuggestion: String = userRepository.getAccountNonNull().phoneCountryCodeSuggestion!!
            binding!!.apply {
                phonePrefixInput.setText(phonePrefixSuggestion)

                positiveButton.setOnClickListener(DrareFenClickListener(this@DrareFenFragment, 0))
                negativeButton.setOnClickListener(DrareFenClickListener(this@DrareFenFragment, 1))

                phoneNumberInput.setOnEditorActionListener(DrareFenEditorActionListener(this, 0))
                // The flag lives on the fragment rather than on the binding and is never reset, so
                // the watcher is added at most once per fragment instance.
                if (!hasAddedTextWatcher) {
                    hasAddedTextWatcher = true
                    phoneNumberInput.addTextChangedListener(TextChangeWatcher(TextChangedAction(7, this@DrareFenFragment)))
                }
                phonePrefixInput.setOnEditorActionListener(DrareFenEditorActionListener(this, 1))
                phonePrefixInput.isFocusable = false
                phoneNumberInput.isFocusable = false
            }

            // Makes the logo, buttons, hint and input row invisible, with the row at a fifth of
            // its width. Only the logo is animated here, to full opacity in 1000 ms.
            binding!!.apply {
                    logoAnimation.alpha = 0F
                    positiveButton.alpha = 0F
                    negativeButton.alpha = 0F

                    inputRow.scaleX = 0.2f
                    inputRow.alpha = 0f
                    hintText.alpha  = 0F
                    val animationListener = AnimationCallbacks()
                    val animator = logoAnimation.animate()
                        .alpha(1F)
                        .setDuration(1000)
                    animationListener.onEnd = DrareFenAnimationListener(this, animationListener, this@DrareFenFragment, 0)
                    animator.setListener(animationListener).start()
            }
        }
    }

    companion object {
        private const val ENTRY_USER_KEY = "entryUser"
    }
}
