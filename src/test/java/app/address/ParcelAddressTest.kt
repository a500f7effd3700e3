package app.address

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.checkout.EmbeddedCheckoutFragment
import app.ui3.CheckoutOverviewFragment
import app.ui3.CheckoutProgressDialog
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import java.time.Duration
import com.app.tgtg.await
import com.app.tgtg.backend.setPaid
import com.app.tgtg.backend.Stage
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

/**
 * Reserving a parcel asks for its delivery address; the backend stand-in rejects an incomplete one and saves a valid one,
 * then the order overview shows the parcel, the address and the price, and its pay button pays the order.
 */
@RunWith(RobolectricTestRunner::class)
class ParcelAddressTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        backend.state.orders.values.removeIf { it.offer.parcel } // the seed's parcel order is none of these tests'
        runBlocking { app.logIn(backend) }
    }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun reservingAParcelAsksForTheAddressThenTheOverviewPaysTheOrder() {
        val intent = Intent(app, ManufacturerItemDetailsActivity::class.java).putExtra("item_id", "3101")
        val details = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, intent).setup().get()
        awaitUntil { details.getViewModel().item.value != null }
        details.binding.actionButton.performClick()
        awaitUntil { details.supportFragmentManager.findFragmentByTag("CHECKOUT") != null }
        val sheet = details.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment
        awaitUntil { sheet.binding?.btnBuy?.isEnabled == true }
        sheet.binding!!.btnBuy.performClick()
        awaitUntil { (sheet.progressDialog?.takeIf { it.isAdded }?.childFragmentManager?.fragments?.firstOrNull() as? SearchFragment)?.view != null }
        val dialog: CheckoutProgressDialog = sheet.progressDialog!!
        val form = dialog.childFragmentManager.fragments.single() as SearchFragment
        val b = form.binding

        b.nameEtBlock.editText!!.setText("Ann Berg")
        b.btnSave.performClick()
        awaitUntil { b.cityEtBlock.error != null }
        // The stand-in rejects the missing address line, postal code and city.
        assertEquals(List(3) { "Please check this field" }, listOf(b.address1EtBlock, b.postalCodeEtBlock, b.cityEtBlock).map { it.error?.toString() })
        assertNull(b.nameEtBlock.error)

        b.address1EtBlock.editText!!.setText("Vesterbrogade 1")
        b.postalCodeEtBlock.editText!!.setText("1620")
        b.cityEtBlock.editText!!.setText("Copenhagen")
        assertNull(b.cityEtBlock.error)
        b.btnSave.performClick()
        val savedAddress = { backend.state.users.values.mapNotNull { u -> u.data.userAddresses?.singleOrNull { it?.name == "Ann Berg" } }.singleOrNull() }
        awaitUntil { savedAddress() != null }
        val saved = savedAddress()!!
        assertEquals(listOf("Ann Berg", "Vesterbrogade 1", "1620", "Copenhagen"), listOf(saved.name, saved.address1, saved.postalCode, saved.city))

        awaitUntil { (dialog.childFragmentManager.fragments.last() as? CheckoutOverviewFragment)?.view != null }
        val o = (dialog.childFragmentManager.fragments.last() as CheckoutOverviewFragment).binding()
        assertEquals(
            listOf("Pantry parcel", "Quantity: 1", "DKK99.0", "Ann Berg", "Vesterbrogade 1", "1620 Copenhagen, Denmark", "Pay with •••• 4242"),
            listOf(o.parcelTitle, o.quantityInfo, o.priceLabel, o.nameTv, o.streetName, o.city, o.btnBuy).map { it.text.toString() },
        )
        o.btnBuy.performClick()
        val sheets = details.supportFragmentManager
        awaitUntil { sheets.findFragmentByTag("EmbeddedPaymentFragment") != null }
        // The provider stand-in keeps the payment open until it is settled; the payment sheet polls it.
        val paymentId = await { backend.state.orders.values.single { it.offer.seed.itemId == "3101" }.paymentId }
        synchronized(backend.state) { backend.state.setPaid(paymentId) }
        awaitUntil(Duration.ofSeconds(1)) { sheets.findFragmentByTag("EmbeddedPaymentFragment") == null }
        assertEquals(Stage.PAID, backend.state.orders.values.single { it.offer.seed.itemId == "3101" }.stage)
    }
}
