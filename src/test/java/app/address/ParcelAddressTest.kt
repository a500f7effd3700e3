/*
 * Runs the parcel checkout end to end under Robolectric against an in-process BackendServer, whose
 * state the tests both seed and read. Each test opens ManufacturerItemDetailsActivity for item
 * 3101, reserves it through the CHECKOUT sheet and reaches the SearchFragment step inside that
 * sheet's CheckoutProgressDialog. The helpers addressStep and overview bundle those steps, and
 * overview also fills in and saves the form. Every wait on the UI is followed by a check of what
 * the server recorded in backend.state.users or backend.state.orders. signIn points ApiHolder at
 * the server before logging in, so no screen is built until the app talks to this test's server.
 */
package app.address

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.checkout.EmbeddedCheckoutFragment
import app.ui3.CheckoutOverviewFragment
import app.ui3.CheckoutProgressDialog
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import java.time.Duration
import com.app.tgtg.await
import com.app.tgtg.backend.setPaid
import com.app.tgtg.backend.Stage
import com.app.tgtg.backend.Offer
import androidx.fragment.app.FragmentManager
import com.app.tgtg.logIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import adapters.StoredPaymentAdapter
import android.widget.Button
import android.widget.TextView
import app.checkout.PaymentFragment
import app.ui3.PaymentErrorDialog
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentType

/**
 * Reserving a parcel asks for its delivery address; the backend stand-in rejects an incomplete one and saves a valid one,
 * then the order overview shows the parcel, the address and the price, its Edit buttons open the profile and the filled
 * address form, and its pay button pays the order.
 */
@RunWith(RobolectricTestRunner::class)
class ParcelAddressTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * JUnit 4 creates one test class instance per test method, so each test gets its own freshly
     * seeded server, and stopBackend shuts it down afterwards.
     */
    private val backend = BackendServer.start()

    @Before
    fun signIn() {
        // Set before logIn, so both logging in and every later screen's API calls go to this
        // test's server.
        ApiHolder.server = backend.server
        // removeIf on the values view removes the entries from the map itself, so the later single
        // { } lookups on item 3101 find only the order that a test creates.
        backend.state.orders.values.removeIf { it.offer.parcel } // the seed's parcel order is none of these tests'
        // runBlocking keeps setup synchronous: a test body starts only after logIn has returned.
        runBlocking { app.logIn(backend) }
    }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun reservingAParcelAsksForTheAddressThenTheOverviewEditsAndPaysTheOrder() {
        // Item 3101 is the parcel that every test here reserves; the order lookups and the NL
        // test's offer replacement use the same id.
        val intent = Intent(app, ManufacturerItemDetailsActivity::class.java).putExtra("item_id", "3101")
        // setup() takes the activity through create, start and resume, so its view model starts
        // loading the item.
        val details = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, intent).setup().get()
        // The reserve button is clicked only after the item has loaded.
        awaitUntil { details.getViewModel().item.value != null }
        details.binding.actionButton.performClick()
        awaitUntil { details.supportFragmentManager.findFragmentByTag("CHECKOUT") != null }
        val sheet = details.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment
        // Buy is clicked only after the sheet has enabled it.
        awaitUntil { sheet.binding?.btnBuy?.isEnabled == true }
        sheet.binding!!.btnBuy.performClick()
        // The address form is the dialog's last child fragment; a non-null view means its
        // onViewCreated has run, so its text watchers and its validation observers are attached.
        awaitUntil { (sheet.progressDialog?.takeIf { it.isAdded }?.childFragmentManager?.fragments?.lastOrNull() as? SearchFragment)?.view != null }
        val dialog: CheckoutProgressDialog = sheet.progressDialog!!
        val form = dialog.childFragmentManager.fragments.last() as SearchFragment
        // b stays bound to this form instance; the Edit step later opens a new SearchFragment,
        // which is read through edit.
        val b = form.binding

        // Only the name is filled in. text() turns an empty field into null, so the address line,
        // postal code and city reach the backend as null.
        b.nameEtBlock.editText!!.setText("Ann Berg")
        // Save runs onSearchDone: applySearchInput builds pendingUserAddress, and
        // validateAndSetAddress sends it.
        b.btnSave.performClick()
        // The error appears once the rejection's invalidFields reach the form's observer, which
        // marks each listed block with address_form_field_invalid.
        awaitUntil { b.cityEtBlock.error != null }
        // The stand-in rejects the missing address line, postal code and city.
        assertEquals(List(3) { "Please check this field" }, listOf(b.address1EtBlock, b.postalCodeEtBlock, b.cityEtBlock).map { it.error?.toString() })
        // The name had text, so it is not among the rejected fields and gets no error.
        assertNull(b.nameEtBlock.error)

        b.address1EtBlock.editText!!.setText("Vesterbrogade 1")
        b.postalCodeEtBlock.editText!!.setText("1620")
        b.cityEtBlock.editText!!.setText("Copenhagen")
        // The error is expected to be gone from typing alone, before any new backend answer;
        // validateAddressField clears an error in this way once text() returns non-null for the
        // block.
        assertNull(b.cityEtBlock.error)
        b.btnSave.performClick()
        // Collects every user's saved address with this name. singleOrNull yields null both when
        // none matches and when more than one does, so a duplicate save never satisfies the wait
        // below.
        val savedAddress = { backend.state.users.values.mapNotNull { u -> u.data.userAddresses?.singleOrNull { it?.name == "Ann Berg" } }.singleOrNull() }
        awaitUntil { savedAddress() != null }
        val saved = savedAddress()!!
        // The saved record holds the texts from the form, trimmed by text().
        assertEquals(listOf("Ann Berg", "Vesterbrogade 1", "1620", "Copenhagen"), listOf(saved.name, saved.address1, saved.postalCode, saved.city))

        // A valid answer sets validLiveData to true; the form's observer then calls
        // showCheckoutFragment on the parent dialog, and the overview becomes the last child.
        awaitUntil { (dialog.childFragmentManager.fragments.last() as? CheckoutOverviewFragment)?.view != null }
        val o = (dialog.childFragmentManager.fragments.last() as CheckoutOverviewFragment).binding()
        // The city line joins postal code and city and adds the country's name; the buy button
        // names the stored card ending in 4242.
        assertEquals(
            listOf("Pantry parcel", "Quantity: 1", "DKK99.0", "Ann Berg", "Vesterbrogade 1", "1620 Copenhagen, Denmark", "Pay with •••• 4242"),
            listOf(o.parcelTitle, o.quantityInfo, o.priceLabel, o.nameTv, o.streetName, o.city, o.btnBuy).map { it.text.toString() },
        )
        // Edit: the user's details (the profile screen), then the address form with the address, saved again.
        o.infoEditBtn.performClick()
        // nextStartedActivity takes the next intent the activity started, so the user's details
        // open as a separate ProfileActivity rather than inside the dialog.
        assertEquals(ProfileActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
        o.adressEditBtn.performClick()
        awaitUntil { (dialog.childFragmentManager.fragments.lastOrNull() as? SearchFragment)?.view != null }
        val edit = (dialog.childFragmentManager.fragments.last() as SearchFragment).binding
        // The reopened form is filled in with the address that was just saved.
        assertEquals(listOf("Ann Berg", "Vesterbrogade 1", "1620", "Copenhagen"), listOf(edit.nameEtBlock, edit.address1EtBlock, edit.postalCodeEtBlock, edit.cityEtBlock).map { it.editText!!.text.toString() })
        // The same address is sent again. onViewCreated reset validLiveData to false, so only this
        // new answer can move the flow on to the overview.
        edit.btnSave.performClick()
        awaitUntil { (dialog.childFragmentManager.fragments.last() as? CheckoutOverviewFragment)?.view != null }
        (dialog.childFragmentManager.fragments.last() as CheckoutOverviewFragment).binding().btnBuy.performClick()
        // The payment sheet is added by tag to the activity's fragment manager, not to the
        // dialog's child manager.
        val sheets = details.supportFragmentManager
        awaitUntil { sheets.findFragmentByTag("EmbeddedPaymentFragment") != null }
        // The provider stand-in keeps the payment open until it is settled; the payment sheet polls it.
        val paymentId = await { backend.state.orders.values.single { it.offer.seed.itemId == "3101" }.paymentId }
        // Runs while holding backend.state's monitor, so it does not interleave with any other
        // code that synchronizes on that object.
        synchronized(backend.state) { backend.state.setPaid(paymentId) }
        awaitUntil(Duration.ofSeconds(1)) { sheets.findFragmentByTag("EmbeddedPaymentFragment") == null }
        // The server must record the order as PAID; a closed sheet alone is not enough.
        assertEquals(Stage.PAID, backend.state.orders.values.single { it.offer.seed.itemId == "3101" }.stage)
    }

    /** Continue on the parcel's checkout [sheet], fill in and save the address form (once asked) and await the overview. */
    private fun overview(sheet: EmbeddedCheckoutFragment): CheckoutOverviewFragment {
        awaitUntil { sheet.binding?.btnBuy?.isEnabled == true }
        sheet.binding!!.btnBuy.performClick()
        // Takes the dialog's child manager once its last fragment has a view, which is either the
        // address form or, if no address is asked for, the overview.
        val steps = await { sheet.progressDialog?.childFragmentManager?.takeIf { it.fragments.lastOrNull()?.view != null } }
        (steps.fragments.last() as? SearchFragment)?.binding?.let { form ->
            listOf(form.nameEtBlock to "Ann Berg", form.address1EtBlock to "Vesterbrogade 1", form.postalCodeEtBlock to "1620", form.cityEtBlock to "Copenhagen")
                .forEach { (block, text) -> block.editText!!.setText(text) }
            // Save sends the filled-in address, and a valid answer replaces the form with the
            // overview.
            form.btnSave.performClick()
        }
        // steps is the same child manager, so the overview is read after it has replaced the form
        // as the last fragment.
        return await { (steps.fragments.last() as? CheckoutOverviewFragment)?.takeIf { it.view != null } }
    }

    @Test
    fun aParcelsPaymentCancelledOrFailedLeavesNoBarePaymentSheet() {
        val intent = Intent(app, ManufacturerItemDetailsActivity::class.java).putExtra("item_id", "3101")
        val details = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, intent).setup().get()
        awaitUntil { details.getViewModel().item.value != null }
        val sheets = details.supportFragmentManager
        // Each call clicks reserve again, then waits until the CHECKOUT tag resolves to a sheet.
        fun reserve(): EmbeddedCheckoutFragment {
            details.binding.actionButton.performClick()
            return await { sheets.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment? }
        }
        val first = reserve()
        // Buy on the overview starts the payment and opens its sheet.
        overview(first).binding().btnBuy.performClick()

        // Cancelling the wait releases the order and opens the checkout again, saying so (as an offer's payment does).
        val payment = await { sheets.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment? }
        // The wait screen sits on the payment sheet's child manager under WAIT_TAG; its view is
        // awaited so that btnCancel exists before the click.
        val wait = await { payment.childFragmentManager.findFragmentByTag(PaymentFragment.WAIT_TAG)?.view }
        wait.findViewById<Button>(R.id.btnCancel).performClick()
        // Clicking btnNegative in the latest popup carries on with the cancel, as the assertions
        // below show.
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<Button>(R.id.btnNegative).performClick()
        // The CHECKOUT tag must resolve to a new instance, not first, and that instance must have
        // a view.
        awaitUntil(Duration.ofMillis(100)) { sheets.findFragmentByTag("CHECKOUT").let { it !== first && it?.view != null } }
        val again = sheets.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment
        val told = { shadowOf(app).latestPopupWindow?.contentView?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() }
        // Both the popup's title and a cleared order id are awaited, so the reopened sheet holds
        // no order.
        awaitUntil(Duration.ofMillis(100)) { told() == "Order cancelled" && again.viewModel.getOrderId() == null }
        // The server marks the released order ABORTED.
        assertEquals(Stage.ABORTED, backend.state.orders.values.single { it.offer.seed.itemId == "3101" }.stage)
        assertNull(sheets.findFragmentByTag("EmbeddedPaymentFragment"))

        // A new card's form, which can't reach its provider, and Google Pay, not supported here: after the error, no payment sheet stays.
        for (type in listOf(PaymentType.CREDITCARD, PaymentType.GOOGLEPAY)) {
            // The card round reuses the sheet reopened by the cancel; the Google Pay round
            // reserves again.
            val checkout = if (type == PaymentType.CREDITCARD) again else reserve()
            overview(checkout).binding().btnPaymentOther.performClick()
            val list = checkout.binding!!.optionList
            // Picks the row whose method has this payment type and that provider type.
            // indexOfFirst gives -1 when none matches, and then the wait below finds no holder.
            val row = (list.adapter as StoredPaymentAdapter).items.indexOfFirst { it.paymentMethods?.paymentType == type && it.paymentMethods?.providerType == "adyenPaymentMethod" }
            // A row has a view holder only once the RecyclerView has laid it out.
            awaitUntil(Duration.ofMillis(100)) { list.findViewHolderForAdapterPosition(row) != null }
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            // The card form's sheet may close on its error within the looper turn that opens it: the error is what is awaited.
            val error = await { (sheets.findFragmentByTag("error_view") ?: (sheets.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?)?.childFragmentManager?.findFragmentByTag("error_view")) as PaymentErrorDialog? }
            // The dialog's view must exist before _binding is read.
            awaitUntil { error.view != null }
            (error._binding!!.okBtn as Button).performClick()
            // After OK, no payment sheet may remain before the next round starts.
            awaitUntil(Duration.ofMillis(100)) { sheets.findFragmentByTag("EmbeddedPaymentFragment") == null }
        }
    }

    /** Opens the parcel's checkout on [details] and goes on to the address form: the steps of its dialog. */
    private fun addressStep(details: ManufacturerItemDetailsActivity): FragmentManager {
        awaitUntil { details.getViewModel().item.value != null }
        details.binding.actionButton.performClick()
        val sheet = await { details.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment? }
        awaitUntil { sheet.binding?.btnBuy?.isEnabled == true }
        sheet.binding!!.btnBuy.performClick()
        // Returns the manager only after the form has a view, so callers can read its blocks right
        // away.
        return await { sheet.progressDialog?.childFragmentManager?.takeIf { (it.fragments.lastOrNull() as? SearchFragment)?.view != null } }
    }

    @Test
    fun aDutchAddressShowsItsStreetThenItsHouseNumberWithoutAnAddition() {
        // The offer is replaced in the server's map rather than changed in place. The new Offer
        // keeps the old fields except the store's country, and parcel is set on it again.
        val parcel = backend.state.offers.getValue("3101")
        // An NL pickup country makes SearchFragment show the house number and addition blocks.
        backend.state.offers["3101"] = Offer(parcel.seed, parcel.store.copy(countryIso = "NL"), parcel.stock, parcel.pickupStart, parcel.pickupEnd, parcel.addedAt).apply { this.parcel = true }
        val intent = Intent(app, ManufacturerItemDetailsActivity::class.java).putExtra("item_id", "3101")
        val steps = addressStep(Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, intent).setup().get())
        val form = (steps.fragments.last() as SearchFragment).binding
        // No addition is typed, so houseNumberAddition is sent as null. The house number block is
        // visible, so address1 is also sent as streetName.
        listOf(form.nameEtBlock to "Ann Berg", form.address1EtBlock to "Damrak", form.nlHouseNumberEtBlock to "12", form.postalCodeEtBlock to "1012 LG", form.cityEtBlock to "Amsterdam")
            .forEach { (block, text) -> block.editText!!.setText(text) }
        form.btnSave.performClick()
        val o = await { (steps.fragments.last() as? CheckoutOverviewFragment)?.takeIf { it.view != null } }.binding()
        // The overview shows the street and the house number on separate lines.
        assertEquals(listOf("Damrak", "12"), listOf(o.streetName, o.streetNameTwo).map { it.text.toString() })
    }

    @Test
    fun theAddressStepShownAgainAfterTheScreenIsRecreated() {
        val intent = Intent(app, ManufacturerItemDetailsActivity::class.java).putExtra("item_id", "3101")
        // The controller is kept so that the test can recreate the activity later.
        val controller = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, intent).setup()
        addressStep(controller.get())

        // recreate destroys the activity and builds a new one, so the dialog and its form must
        // come back as restored fragments.
        controller.recreate() // e.g. the screen turned
        // The dialog is looked up under the tag Manufacture on the new activity's manager; the
        // test does not add it again.
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("Manufacture") as CheckoutProgressDialog
        awaitUntil { (dialog.childFragmentManager.fragments.lastOrNull() as? SearchFragment)?.view != null }
    }
}
