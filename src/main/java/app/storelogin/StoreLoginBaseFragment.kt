/*
 * Base for the store login screens, supplying the view model shared across the flow's navigation
 * graph, the host activity's toolbar and back handling. onViewCreated turns the view model's
 * navigation, loading and error events into NavController moves, a single LoadingDialog and a long
 * toast. Back presses from the system or the toolbar arrow end in finishOnNavigate, which pops the
 * back stack or finishes the activity.
 */
package app.storelogin

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.binding.ToolbarBinding
import app.extensions.observeEvent
import app.extensions.onClick
import app.injection.InjectableFragment
import app.ui3.LoadingDialog
import app.utils.isTablet
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginViewModel
import dagger.hilt.android.internal.managers.FragmentComponentManager

abstract class StoreLoginBaseFragment(@LayoutRes layoutId: Int) : InjectableFragment(layoutId, 13) {
    lateinit var toolbar: ToolbarBinding
    /**
     * Enabled from creation; it always consumes the press, and the Boolean from finishOnNavigate
     * is not used.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().finishOnNavigate(requireActivity())
        }
    }
    /**
     * Created on the first true loading event and reused afterwards; a false event hides it rather
     * than dismissing it.
     */
    var loadingDialog: LoadingDialog? = null

    // Shared by all fragments of the store login navigation graph
    val viewModel: StoreLoginViewModel by navGraphViewModels(R.id.join_tgtg_navigation) {
        defaultViewModelProviderFactory
    }

    companion object {
        /** [hideKeyboard], as the recommend-a-store and sign-up forms name it. */
        @JvmStatic
        fun closeKeyboard(activity: FragmentActivity?) = hideKeyboard(activity)

        @JvmStatic
        fun hideKeyboard(activity: FragmentActivity?) {
            // Without a focused view there is no window token to pass, so the call is skipped.
            if (activity != null && activity.currentFocus != null) {
                val imm =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Unwraps the Hilt fragment context to its activity; the cast throws if the host is not a
        // StoreLoginActivity.
        val activity = FragmentComponentManager.findActivity(context) as StoreLoginActivity
        toolbar = activity.binding.toolbar


        // On tablets the layout must contain a TextView with id title, or this cast throws; the
        // title takes focus so its text is announced.
        if (requireContext().isTablet()) {
            (view.findViewById<View>(R.id.title) as TextView).apply {
                requestFocus()
                announceForAccessibility(text)
            }
        }

        // The payload is cast to Int, so navigationEvent must carry a navigation action or
        // destination id.
        viewModel.navigationEvent.observeEvent(viewLifecycleOwner) { destinationId ->
            findNavController().navigate(destinationId as Int)
        }

        viewModel.loading.observeEvent(viewLifecycleOwner) { loading ->
            if (loading == true) {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(requireContext())
                }
                // Showing only when not already shown keeps repeated true events from calling show
                // again.
                if (loadingDialog != null && loadingDialog?.isShowing() == false)
                    loadingDialog?.show()
            } else {
                if (loadingDialog?.isShowing() == true) {
                    loadingDialog?.hide()
                }
            }
        }

        // The payload is ignored, so every error shows the same generic message.
        viewModel.error.observeEvent(viewLifecycleOwner) { _ ->
            Toast.makeText(
                context,
                getString(R.string.dialog_default_error_message),
                Toast.LENGTH_LONG
            ).show()
        }

        // Dispatching a back press sends the arrow through backPressedCallback, the same path as
        // system back.
        activity.binding.toolbar.ivToolbarBack.onClick {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so only a started fragment intercepts back.
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onStop() {
        backPressedCallback.remove()
        super.onStop()
    }

    fun NavController.finishOnNavigate(activity: FragmentActivity) : Boolean{
        // Close the flow on the success screen or when there is nothing left to pop
        val currentDestination = currentDestination
        // On the success screen the || short-circuits and popBackStack is never called; elsewhere
        // the activity finishes only when the pop returns false.
        if (currentDestination?.id == R.id.recommendStoreSuccessFragment || !popBackStack()) {
            activity.finish()
            activity.overridePendingTransition(
                R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right
            )
        }
        return true
    }

    /** [finishOnNavigate] under the name clicklisteners.BackPressHandler calls it by. */
    fun navigateBack(navController: NavController, activity: FragmentActivity): Boolean = navController.finishOnNavigate(activity)
}
