/*
 * A fragment that collects a store recommendation into its own RecommendStoreViewModel. Each
 * input's text watcher trims the text and stores it in a view-model field, and the store name also
 * re-checks whether the submit button is enabled. The submit click goes through DispatchLambda
 * with the binding, and the view model's loading, failure and success events come back through
 * RecommendStoreCallback. The graph-scoped StoreLoginViewModel drives navigation between the
 * store-login screens, and this fragment turns its events into NavController destinations while
 * its view lives.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.binding.StateViewBinding
import app.di.ViewModels
import app.discover.DispatchLambda
import app.extensions.observeEvent
import app.storelogin.RecommendStoreCallback
import app.storelogin.RecommendStoreTextSetter
import app.ui3.LoadingDialog
import com.app.tgtg.R
import com.app.tgtg.customview.InputFieldView

/**
 * Recommend a store: the store and how to reach it, sent to consumer support as a store suggestion
 * (app.storelogin.RecommendStoreSubmitCoroutine); while it is sent [stateHelper] shows, a failure
 * shows an error and success moves the store-login graph to its thanks screen
 * (app.storelogin.RecommendStoreCallback 0, 1, 2).
 */
class RecommendStoreFragment : Fragment(R.layout.fragment_recommend_store) {

    /**
     * Both view-model delegates below use this factory, so the activity-level factory from
     * ViewModels builds them, wrapping the fragment's default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModels.activityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * Scoped to this fragment, so the entered fields live as long as this screen and are not
     * shared with the other store-login screens.
     */
    val viewModel: RecommendStoreViewModel by viewModels()

    /** The store-login graph's view model, which navigates between its screens. */
    val sharedViewModel: StoreLoginViewModel by navGraphViewModels(R.id.join_tgtg_navigation) {
        // The graph-scoped model is built by the same factory as viewModel. It lives while the
        // join_tgtg_navigation graph is on the back stack, and every screen of that graph gets the
        // same instance.
        defaultViewModelProviderFactory
    }

    /** The form's views (StateViewBinding's variant 6). */
    var viewBinding: StateViewBinding? = null

    /** [viewModel] under the name the submit (app.discover.DispatchLambda 18) reads it by. */
    fun recommendViewModel(): RecommendStoreViewModel = viewModel

    /** The loading dialog, made on the first loading. */
    var stateHelper: LoadingDialog? = null

    /**
     * Assigned in onViewCreated before any watcher is attached or updateSubmitState runs; reading
     * it earlier throws.
     */
    lateinit var submitButton: Button

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as StoreLoginActivity).binding.toolbar.titleView.setText(R.string.recommend_store_title)
        val binding = StateViewBinding.bindRecommendStore(view)
        viewBinding = binding
        submitButton = binding.submitButton as Button
        // The text is trimmed, so a name of only spaces counts as empty and keeps the submit
        // disabled.
        view.findViewById<EditText>(R.id.storeNameInput).doAfterTextChanged {
            viewModel.storeName = it.toString().trim()
            updateSubmitState(this)
        }
        // Kinds 0, 1 and 4 go to RecommendStoreTextSetter for the first name, last name and
        // message inputs; the phone and email use kinds 2 and 3 through InputFieldView.
        listen(view, R.id.firstNameInput, 0)
        listen(view, R.id.lastNameInput, 1)
        (binding.phoneInput as InputFieldView).setTextChangeListener(RecommendStoreTextSetter(this, 2))
        (binding.emailInput as InputFieldView).setTextChangeListener(RecommendStoreTextSetter(this, 3))
        listen(view, R.id.messageInput, 4)
        // The calling code is stored without its plus sign, so "+45" is kept as "45".
        view.findViewById<EditText>(R.id.countryCodeInput).doAfterTextChanged { viewModel.countryCode = it.toString().trim().replace("+", "") }
        view.findViewById<EditText>(R.id.postalCodeInput).doAfterTextChanged { viewModel.postalCode = it.toString().trim() }
        // The submit checks the email and phone and sends the suggestion through RecommendStoreSubmitCoroutine.
        submitButton.setOnClickListener(DispatchLambda(this, 18, binding)::onClick)

        // These observers use the view's lifecycle, so events stop reaching the callbacks once the
        // view is destroyed; the callback's kind number picks the loading, failure or success
        // handling.
        viewModel.loading.observeEvent(viewLifecycleOwner, RecommendStoreCallback(this, 0))
        viewModel.events.observeEvent(viewLifecycleOwner, RecommendStoreCallback(this, 1))
        viewModel.success.observeEvent(viewLifecycleOwner, RecommendStoreCallback(this, 2))
        // The graph's screens move on by the shared view model's navigation events.
        sharedViewModel.navigationEvent.observeEvent(viewLifecycleOwner) { findNavController().navigate(it as Int) }
        // Sets the button for values the view model already holds, for example a store name kept
        // from before the view was recreated.
        updateSubmitState(this)
    }

    /**
     * Binds a plain EditText to the text setter of the given kind and passes it the trimmed text
     * after each edit.
     */
    private fun listen(view: View, id: Int, kind: Int) {
        val setter = RecommendStoreTextSetter(this, kind)
        view.findViewById<EditText>(id).doAfterTextChanged { setter.onText(it.toString().trim()) }
    }

    companion object {
        /** A suggestion can be sent once it names the store. */
        @JvmStatic
        fun updateSubmitState(fragment: RecommendStoreFragment) {
            // Only the store name is required: storeName "" disables the button, and any non-blank
            // name enables it.
            fragment.submitButton.isEnabled = fragment.viewModel.storeName.isNotEmpty()
        }
    }
}
