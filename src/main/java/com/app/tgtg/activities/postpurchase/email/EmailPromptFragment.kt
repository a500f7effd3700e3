/*
 * Shows the email prompt step with a two-phase entrance: the title fades in first, then the hint,
 * the input and both buttons. The confirm button is enabled only for a well-formed address and
 * hands off to EmailPromptConsumer, while skip completes the step on the activity's shared view
 * model. Accessors and extension properties expose the private binding and view models to
 * callbacks in other packages.
 */
package com.app.tgtg.activities.postpurchase.email

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.binding.EmailDialogBinding
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import app.ui.AnimationCallbacks
import app.callbacks.EmailPromptConsumer
import common.EmailTextWatcher
import forms.FormDetails
import app.injection.InjectableFragment
import listeners.ClickListenerWrapper

class EmailPromptFragment : InjectableFragment(6) {

    private var binding: EmailDialogBinding? = null
    private val viewModel by activityViewModels<PostPurchaseViewModel>()
    /**
     * Owned by the parent fragment when there is one, so the instance outlives this prompt's own
     * instance.
     */
    private val emailPromptViewModel by viewModels<EmailPromptViewModel>(ownerProducer = {
        parentFragment ?: this
    }, factoryProducer = { defaultViewModelProviderFactory } /* the owner, a NavHostFragment, has no Hilt factory */)

    fun binding(): EmailDialogBinding? = binding

    fun viewModel(): PostPurchaseViewModel = viewModel

    fun emailPromptViewModel(): EmailPromptViewModel = emailPromptViewModel

    private var textListenerAttached = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EmailDialogBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The binding stays null from here until the next onCreateView.
        binding = null
        textListenerAttached = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val entryUser = savedInstanceState?.getParcelable<FormDetails>("entryUser")

        binding!!.apply {
            title.text = getString(R.string.postpurchase_email_promt_title)
            hintText.text = getString(R.string.postpurchase_email_promt_hint)
            btnNegative.text = getString(R.string.postpurchase_email_promt_skip_button)

            btnPositive.setOnClickListener(
                ClickListenerWrapper {
                    binding!!.emailInput.clearFocus()
                    EmailPromptConsumer(this@EmailPromptFragment, 0).accept(it)
                },
            )

            btnNegative.setOnClickListener(
                ClickListenerWrapper {
                    // Skipping advances the shared queue: in a donation flow the next step is END,
                    // otherwise it is PHONE_EXPLANATION.
                    viewModel.completeStep(false)
                    binding!!.emailInput.clearFocus()
                },
            )
            // Any editor action from the keyboard acts as a confirm tap; performClick's result
            // tells the input whether the action was handled.
            emailInput.setOnEditorActionListener { _, _, _ ->
                btnPositive.performClick()
            }

            // The flag is cleared in onDestroyView, so a recreated view gets the watcher
            // attached again.
            if (!textListenerAttached) {
                textListenerAttached = true
                emailInput.addTextChangedListener(
                    EmailTextWatcher {
                        binding!!.btnPositive.isEnabled = Patterns.EMAIL_ADDRESS.matcher(it).matches()
                    },
                )
            }

            // The input cannot take focus or raise the keyboard until the second phase sets
            // isFocusableInTouchMode, which also makes it focusable again.
            emailInput.isFocusable = false

            // Every animated view starts invisible, and the input starts at a fifth of its width;
            // the animations run these values up to 1.
            title.alpha = 0f
            btnPositive.alpha = 0f
            btnNegative.alpha = 0f
            emailInput.scaleX = 0.2f
            emailInput.alpha = 0f
            hintText.alpha = 0f

            // Two phases of 1000 ms each, first the title alone and then the other four views
            // together, so the entrance takes about two seconds.
            val consumer = AnimationCallbacks()
            title.animate()
                .alpha(1f)
                .setDuration(1000)
                .setListener(
                    consumer.also {
                        // Once the title has faded in, reveal the remaining views
                        it.animationConsumer = {
                            hintText.animate().alpha(1f).setDuration(1000).start()
                            emailInput.animate().alpha(1f).scaleX(1f).setDuration(1000).start()
                            btnPositive.animate().alpha(1f).setDuration(1000).start()
                            btnNegative.animate().alpha(1f).setDuration(1000).start()
                            emailInput.isFocusableInTouchMode = true
                        }
                    },
                )
                .start()
        }
    }
}

// The prompt's binding and view models, as its callbacks (app.callbacks.EmailPromptConsumer, EmailPromptErrorCallback,
// app.dispatch.ActionCallback) read them.
val EmailPromptFragment.binding get() = binding()

/**
 * The same PostPurchaseViewModel instance the activity uses, since the member is activity-scoped.
 */
val EmailPromptFragment.viewModel get() = viewModel()

/** [emailPromptViewModel], as the confirm button's callback (app.callbacks.EmailPromptConsumer) names it. */
val EmailPromptFragment.emailViewModel get() = emailPromptViewModel()
