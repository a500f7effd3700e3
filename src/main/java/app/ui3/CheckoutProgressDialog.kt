/*
 * Runs the checkout's address and overview steps as child fragments of one non-cancelable dialog
 * that shares the activity-scoped EmbeddedCheckoutViewModel. On view creation it installs a
 * navigation controller for those children, switches the status bar icons and adds the address
 * search step. showCheckoutFragment later adds the order overview on top, with the address chosen
 * so far. notifyOrderReady dismisses the dialog and sends the checkout sheet back to payment
 * selection, and onDismiss undoes the status bar change.
 */
package app.ui3

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import app.address.AddressFormListener
import app.address.SearchFragment
import app.binding.ViewGroupBinding
import app.checkout.EmbeddedCheckoutFragment
import app.checkout.handlePaymentSelection
import app.insets.SystemBarsHelper
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel

/**
 * Non-cancelable dialog that hosts checkout steps as child fragments in fragment_container. The
 * checkout fragment passed in is kept as its DismissHandler; one re-created by the fragment manager
 * finds it by its tag.
 */
class CheckoutProgressDialog(
    listener: EmbeddedCheckoutFragment? = null
) : DialogFragment(), AddressFormListener,
    OrderOverViewListener {
    /**
     * Read only after the dialog is attached, because parentFragmentManager throws before that.
     * The lookup also fails with an exception if no EmbeddedCheckoutFragment is tagged "CHECKOUT".
     */
    val listener: DismissHandler by lazy { listener ?: parentFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment }

    /** The checkout sheet the overview goes on to pay in (the overview's name for [listener]). */
    val checkoutFragment: DismissHandler get() = listener

    /** The overview asks for a payment method: back to the checkout sheet's list of methods. */
    override fun notifyOrderReady() {
        dismiss()
        (listener as EmbeddedCheckoutFragment).handlePaymentSelection(false, true)
    }

    /**
     * Activity-scoped, so every fragment of the activity that asks for this type gets the same
     * instance, and its state outlives the dialog.
     */
    private val viewModel: EmbeddedCheckoutViewModel by activityViewModels()

    /** The checkout's view model ([viewModel]). */
    fun viewModel(): EmbeddedCheckoutViewModel = viewModel

    /**
     * Built on first use, which must come after attach because requireContext throws before then.
     */
    val loadingDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewGroupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.manufacture_checkout_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = ViewGroupBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Revert the color of the status bar icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.decorView?.windowInsetsController?.let { SystemBarsHelper.updateAppearance(it) }
        } else {
            // Setting the light-status-bar bit back with OR undoes the clear in onViewCreated and
            // keeps the other visibility flags.
            @Suppress("DEPRECATION")
            activity?.window?.decorView?.let { decor ->
                decor.systemUiVisibility = decor.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        super.onDismiss(dialog)
    }

    /**
     * Stacks a new CheckoutOverviewFragment on whatever fragment_container already holds, with no
     * back stack entry. A pending address wins over the saved one and is consumed. With pending A
     * and saved B, the first call passes A and clears it, a second call passes B, and with neither
     * the "userAddress" key is absent.
     */
    fun showCheckoutFragment() {
        val checkoutFragmentFresh = CheckoutOverviewFragment()
        childFragmentManager.commit {
            setCustomAnimations(
                R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right,
            )
            val args = Bundle()
            args.putParcelable("item", viewModel.getItem())
            viewModel.pendingUserAddress?.let { userAddress ->
                args.putParcelable("userAddress", userAddress)
                viewModel.pendingUserAddress = null
            } ?: run {
                viewModel.userAddress?.let { userAddress ->
                    args.putParcelable("userAddress", userAddress)
                }
            }
            viewModel.addressValidationResponse?.let { result ->
                args.putParcelable("validationResponse", result)
            }
            checkoutFragmentFresh.arguments = args
            add(
                R.id.fragment_container,
                checkoutFragmentFresh
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The overview's edit buttons navigate through this controller (checkout_navigation), in fragment_container.
        Navigation.setViewNavController(view, NavHostController(requireContext()).apply {
            // The controller is tied to this dialog's lifecycle and view model store. Its fragment
            // navigator must be registered before setGraph, which navigates to the graph's start
            // destination.
            setLifecycleOwner(this@CheckoutProgressDialog)
            setViewModelStore(viewModelStore)
            navigatorProvider.addNavigator(FragmentNavigator(requireContext(), childFragmentManager, R.id.fragment_container))
            setGraph(R.navigation.checkout_navigation)
        })
        // Change the color of the status bar icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.decorView?.windowInsetsController?.let { SystemBarsHelper.updateAppearance(it) }
        } else {
            // Clearing only the light-status-bar bit with AND-NOT leaves the other visibility
            // flags unchanged; onDismiss sets it back.
            @Suppress("DEPRECATION")
            activity?.window?.decorView?.let { decor ->
                decor.systemUiVisibility = decor.systemUiVisibility and
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

        dialog?.window?.setWindowAnimations(R.style.waiting_third_party_popup_animation)
        // Back presses and outside touches no longer close the dialog, so it ends only through an
        // explicit dismiss such as notifyOrderReady.
        isCancelable = false

        childFragmentManager.commit {
            val searchFragmentFresh = SearchFragment()
            val args = Bundle()
            args.putParcelable("item", viewModel.getItem())
            viewModel.userAddress?.let { userAddress ->
                args.putParcelable("userAddress", userAddress)
            }
            viewModel.addressFieldSpecs?.forEach {
                // Each address field spec is stored under its own field name, so two specs with
                // the same name keep only the last.
                args.putParcelable(it.fieldName.toString(), it)
            }
            searchFragmentFresh.arguments = args
            add(R.id.fragment_container, searchFragmentFresh)
        }

        viewModel.checkoutState.value.observe(
            viewLifecycleOwner
        ) { }
    }
}

/** The checkout's view model under the name the overview (CheckoutOverviewFragment.dismissAndConfirm) reads it by. */
val CheckoutProgressDialog.viewModel: EmbeddedCheckoutViewModel get() = viewModel()
