/*
 * Runs the click handlers and one result callback for several unrelated screens from one object,
 * with the `kind` number chosen at construction deciding which body runs. Each body casts `target`
 * and `payload` to the types it needs, so the creator of an instance must pair each kind with
 * matching objects or the cast throws at call time. `invoke` is the entry point the framework
 * calls. Kind 0 handles a search result list there, and the click kinds it lists forward to
 * `onClick` after casting the argument to a View. `onClick` then opens dialogs, starts activities,
 * validates forms or launches coroutines on the owning screen's view model.
 */
package app.discover

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import adapter.BaseItem
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.browse.coroutine.changeFavorite
import app.browse.list.ItemListItem
import bravenor.support.NoStoresItem
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.item.response.Item
import emptystate.AdjustFiltersState
import emptystate.NoResultsState
import emptystate.ResetFiltersState
import java.util.Arrays
import kotlin.jvm.internal.Ref
import search.SearchResultType
import searchitems.QuickTipItem
import app.ui.BaseActivity
import app.discover2.BucketClickHandler
import app.discover2.CareersCardView
import app.discover2.NotLiveHereView
import app.discover2.SeltaRiaView
import android.webkit.URLUtil
import android.widget.Toast
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem
import app.navigation.NavigationHelper
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.SeltaRiaRow
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.navigation.Destination
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import android.widget.Button
import app.binding.FilterBinding
import app.binding.StateViewBinding
import app.discover2.LambdaDispatcher
import app.order.ResultType
import app.storelogin.RecommendStoreSubmitCoroutine
import app.storelogin.StoreLoginBaseFragment
import app.ui3.AlertDialogBuilder
import app.ui3.WaitForThirdPartyDialog
import thirdparty.DismissAction
import actions.FragmentCallback
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreFragment
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragment
import com.app.tgtg.customview.InputFieldView
import uievents.ValueHolder
import utils.DimensionUtils
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.model.remote.Order
import app.order2.OrderOverviewView
import app.order2.OrderRatingView
import app.rating.RatingSource
import android.widget.EditText
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import app.binding.HiddenStoresBinding as ScreenViewBinding
import solbenia.SaveStoreCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.app.tgtg.customview.TGTGLoadingView
import app.order2.ratingItem
import app.order2.starViews

/**
 * One lambda class shared by several screens; [kind] selects which body runs.
 */
class DispatchLambda(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Branches on `kind`. Any kind without its own branch, including 22, falls into the
     * third-party waiting dialog at the end, so `target` must then be a WaitForThirdPartyDialog.
     */
    fun onClick(view: View) {
        when (kind) { // other kinds wait in pending/app/discover/DispatchLambda.kt
            4 -> {
                // The allergen or food-handling text in `payload` is shown as the dialog message,
                // and there is only a positive button to close it.
                val self = target as OrderOverviewView
                val term = payload as String
                val builder = AlertDialogBuilder(self.context as Activity)
                builder.setTitle(R.string.item_view_description_food_handling_popup_title)
                builder.messageText = term
                builder.setPositiveButton(R.string.allergens_popup_positive_button)
                builder.show()
            }
            5 -> {
                val self = target as OrderRatingView
                val order = payload as Order
                // Clears pending local notifications, then stops every star view from responding
                // to taps before the rating screen opens.
                self.localNotificationManager.clearNotifications()
                for (sv in self.starViews) {
                    (sv as View).isClickable = false
                }
                val act = FragmentComponentManager.findActivity(self.context) as BaseActivity
                // The overall score already picked on the card is passed on, so the rating screen
                // starts from that value.
                val rating = self.ratingItem.overall.score
                val source = RatingSource.ORDER
                val intent = Intent(act, RatingActivity::class.java)
                intent.putExtra("order", order)
                intent.putExtra("rating", rating)
                intent.putExtra("source", source)
                // Request code 128 is what the activity's result handling has to match for this
                // rating flow.
                act.startActivityForResult(intent, 128)
                act.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
            }
            1 -> {
                val src = target as ManufacturerItemDetailsActivity
                val v = payload as ItemDetailsFaqItem
                // Records each FAQ event id at most once, and a null id is never added.
                if (!src.clickedFaqs.contains(v.eventId)) {
                    val eid = v.eventId
                    if (eid != null) src.clickedFaqs.add(eid)
                }
                val link = v.linkUrl
                val q = v.question
                // Without a network, only a short toast is shown (duration 0 is
                // Toast.LENGTH_SHORT). With a network but a link that URLUtil rejects, nothing
                // happens.
                if (DimensionUtils.isNetworkAvailable(src)) {
                    if (URLUtil.isValidUrl(link)) {
                        // Falls back to the description tab text as the web view title when the
                        // FAQ has no question.
                        val qTitle = if (q != null) q else src.getString(R.string.item_view_description_tab_text)
                        NavigationHelper.openWebView(src, "faqItemManufacturer", link, R.string.item_view_description_tab_text, true, qTitle)
                    }
                } else {
                    Toast.makeText(src, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, 0).show()
                }
            }
            10 -> {
                val self = target as BucketClickHandler
                val bucket = payload as DiscoverBucket
                val type = bucket.displayType
                // Favorites and manufacturer buckets switch destinations inside MainActivity. Any
                // other display type opens a separate bucket browser, and its filler type, display
                // type and title are passed as extras.
                if (type == "FAVORITES") {
                    val main = FragmentComponentManager.findActivity(self.context) as MainActivity
                    main.navigateTo(Destination.FAVORITES, null)
                } else if (type == "MANUFACTURER") {
                    val main = FragmentComponentManager.findActivity(self.context) as MainActivity
                    main.navigateTo(Destination.MANUFACTURER, "Manufacturer_Bucket")
                } else {
                    val intent = Intent(self.context, BrowseBucketActivity::class.java)
                    intent.putExtra("FILLER_TYPE", bucket.fillerType)
                    intent.putExtra("DISPLAY_TYPE", bucket.displayType)
                    intent.putExtra("TITLE", bucket.bucketTitle)
                    val act = FragmentComponentManager.findActivity(self.context) as Activity
                    act.startActivity(intent)
                    act.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                }
                // Runs after every branch above, so each "see all" tap is tracked with the
                // bucket's filler type, whichever screen it led to.
                self.eventTrackingManager.trackEvent(
                    AnalyticsEvent.ACTION_SEE_ALL_CLICKED,
                    mapOf(*arrayOf(Pair(AnalyticsParam.DISCOVER_BUCKET, bucket.fillerType)))
                )
            }
            11 -> {
                val self = target as CareersCardView
                val unwrapped = FragmentComponentManager.findActivity(self.context) as BaseActivity
                val url = payload as String
                // Opens the URL in `payload` through an ACTION_VIEW intent, so any app that
                // handles the URI can take it. No handler check is made here.
                unwrapped.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            }
            12 -> {
                val self = target as SeltaRiaView
                val row = payload as SeltaRiaRow
                // Only the bucket's filler type is passed to the flash sales list. The rest of the
                // row is not used.
                val filler = row.bucket.fillerType
                val act = FragmentComponentManager.findActivity(self.context) as Activity
                val intent = Intent(act, FlashSalesListActivity::class.java)
                intent.putExtra("FILLER_TYPE", filler)
                act.startActivity(intent)
                act.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            13 -> {
                val self = target as NotLiveHereView
                val url = payload as String
                val act = FragmentComponentManager.findActivity(self.context) as BaseActivity
                act.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            }
            14 -> {
                val src = target as ContactUsActivity
                // Relies on the attachment views in the container and the view model's attachment
                // list sharing the same order. The view's index is used to remove from both, and
                // if they drift apart the wrong file is dropped.
                val idx = src.binding.attachmentContainer.indexOfChild(payload as View)
                src.binding.attachmentContainer.removeViewAt(idx)
                src.contactViewModel().attachments.removeAt(idx)
                // The add button is enabled while fewer than two attachments remain. For example,
                // removing one of two leaves 1, and 1 < 2 enables it again.
                src.setAttachmentButtonEnabled(src.contactViewModel().attachments.size < 2)
            }
            18 -> {
                val self = target as RecommendStoreFragment
                StoreLoginBaseFragment.closeKeyboard(self.activity)
                val vBinding = self.viewBinding!!
                val valid: Boolean
                // The email is checked only when one was typed. An empty email is allowed and
                // moves on to the phone check.
                if (self.recommendViewModel().email.isNotEmpty() && DimensionUtils.isInvalidEmail(self.recommendViewModel().email)) {
                    val email = vBinding.emailInput as InputFieldView
                    email.showError(self.getString(R.string.profil_edit_email_error_valid_email))
                    valid = false
                } else if (self.recommendViewModel().countryCode.isEmpty() || self.recommendViewModel().phoneNumber.isEmpty() ||
                    !DimensionUtils.isInvalidPhoneNumber("+" + self.recommendViewModel().countryCode + self.recommendViewModel().phoneNumber)
                ) {
                    valid = true
                } else {
                    val phone = vBinding.phoneInput as InputFieldView
                    phone.showError(self.getString(R.string.profile_edit_phone_error_invalid_number))
                    valid = false
                }
                if (valid) {
                    // Each optional part starts empty and gets a ", label = value" prefix only
                    // when filled in, so the joined text never has a stray separator. For example:
                    // "Name = Shop, Postal code = 1000".
                    var email2 = ""
                    var phone2 = ""
                    var postal = ""
                    val name = self.getString(R.string.recommend_store_name) + " = " + self.recommendViewModel().storeName
                    if (self.recommendViewModel().email.isNotEmpty()) {
                        email2 = ", " + self.getString(R.string.recommend_store_email) + " = " + self.recommendViewModel().email
                    }
                    if (self.recommendViewModel().countryCode.isNotEmpty() && self.recommendViewModel().phoneNumber.isNotEmpty()) {
                        phone2 = ", " + self.getString(R.string.recommend_store_phone_number) + " = +" +
                            self.recommendViewModel().countryCode + self.recommendViewModel().phoneNumber
                    }
                    if (self.recommendViewModel().postalCode.isNotEmpty()) {
                        postal = ", " + self.getString(R.string.recommend_store_postal_code) + " = " + self.recommendViewModel().postalCode
                    }
                    val sourceVm = self.recommendViewModel()
                    val ss = ResultType.STORE_SUGGESTION
                    val subject = self.getString(ss.titleRes)
                    val data = name + email2 + phone2 + postal
                    // Loading is flagged before the submit coroutine is launched in the view
                    // model's scope, which ties the work to the view model's lifetime rather than
                    // the fragment's.
                    sourceVm.loading.setValue(ValueHolder(true))
                    sourceVm.viewModelScope.launch(block = RecommendStoreSubmitCoroutine(sourceVm, data, subject, ss, null))
                } else {
                    // On failed validation the submit button in `payload` is disabled, and the
                    // field error stays visible.
                    val btn = (payload as StateViewBinding).submitButton as Button
                    btn.isEnabled = false
                }
            }
            19 -> {
                val self = target as StoreSignupFragment
                StoreLoginBaseFragment.closeKeyboard(self.activity)
                val vBinding = self.viewBinding!!
                var valid = true
                val email = vBinding.emailInput as InputFieldView
                // The phone is validated only when the email passes, so at most one field shows an
                // error per tap.
                if (DimensionUtils.isInvalidEmail(email.text)) {
                    valid = false
                    val e = self.getString(R.string.profil_edit_email_error_valid_email)
                    email.showError(e)
                } else {
                    val phone = vBinding.phoneInput as InputFieldView
                    if (DimensionUtils.isInvalidPhoneNumber("+" + phone.countryCode + phone.text)) {
                        valid = false
                        phone.showError(self.getString(R.string.profile_edit_phone_error_invalid_number))
                    }
                }
                if (valid) {
                    val builder = AlertDialogBuilder(self.activity)
                    builder.setTitle(R.string.store_signup_dialog_title)
                    builder.setMessage(R.string.store_signup_dialog_description)
                    builder.setPositiveButton(R.string.store_signup_dialog_positive_btn)
                    // Confirming the dialog runs dispatcher kind 9 on this fragment. Cancelling
                    // only closes it.
                    builder.positiveAction = LambdaDispatcher(9, self)
                    builder.setNegativeButton(R.string.store_signup_dialog_negative_btn)
                    builder.show()
                } else {
                    val btn = (payload as FilterBinding).submitButton as Button
                    btn.isEnabled = false
                }
            }
            15 -> {
                val self = target as HiddenStoresActivity
                val vBinding = payload as ScreenViewBinding
                // Whitespace is trimmed first, so a code of only spaces counts as empty and shows
                // the error instead of a save.
                val text = (vBinding.codeInput as EditText).text.toString().trim()
                if (text.isNotEmpty()) {
                    (self.binding.loadingView as TGTGLoadingView).visibility = 0
                    val sourceVm = self.solbeNiaViewModel()
                    sourceVm.viewModelScope.launch(block = SaveStoreCoroutine(sourceVm, text, null))
                } else {
                    self.showError(R.string.unlock_hidden_store_error)
                }
                // Runs on both paths, so the keyboard closes whether the save started or the error
                // was shown.
                DimensionUtils.hideKeyboard(self)
            }
            else -> {
                val fragment = target as WaitForThirdPartyDialog
                val reference = payload as String
                val description: String
                // The optional "name" argument holds a string resource id. When it is present, its
                // text is formatted into the description template, and otherwise the template is
                // shown as is.
                if (fragment.requireArguments().containsKey("name")) {
                    val name = fragment.requireContext().getString(fragment.requireArguments().getInt("name"))
                    val template = fragment.getString(R.string.waiting_third_party_popup_description)
                    description = String.format(template, name)
                } else {
                    description = fragment.getString(R.string.waiting_third_party_popup_description)
                }
                val builder = AlertDialogBuilder(fragment.requireActivity())
                // Anchors the dialog to this fragment's view, which must already exist here or
                // requireView throws.
                builder.setAnchorView(fragment.requireView())
                builder.anchorEnabled = true
                builder.setTitle(R.string.waiting_third_party_popup_title)
                builder.messageText = description
                builder.setPositiveButton(R.string.waiting_third_party_popup_positive_btn)
                builder.positiveAction = DismissAction.instance
                builder.setNegativeButton(R.string.waiting_third_party_popup_negative_btn)
                // The negative button hands the fragment and the reference string in `payload` to
                // a fragment callback of kind 2. The positive button only dismisses.
                builder.negativeAction = FragmentCallback(fragment, 2, reference)
                builder.show()
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        // Kinds not listed here do nothing and still return Unit.
        when (kind) { // other kinds wait in pending/app/discover/DispatchLambda.kt
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val results: List<BaseItem> = (p1 as ArrayList<*>).filterIsInstance<Item>().map { item -> ItemListItem(item) { (payload as SearchFragment).browseViewModel.changeFavorite(item) } }
                val fragment = payload as SearchResultsFragment
                // The shared boolean flag picks the empty-state path. Active filters offer a
                // reset, a custom location offers to adjust filters, and otherwise a plain
                // no-results state is shown.
                if ((target as Ref.BooleanRef).element) {
                    val filters = (fragment.filtersViewModel as FiltersViewModel).filterRepository.currentFilters
                    if (filters.hasActiveFilters()) {
                        SearchResultsFragment.showEmptyState(fragment, ResetFiltersState(SearchFragmentAction(fragment, 1)))
                    } else if (filters.hasCustomLocation()) {
                        SearchResultsFragment.showEmptyState(fragment, AdjustFiltersState(SearchFragmentAction(fragment, 2)))
                    } else {
                        SearchResultsFragment.showEmptyState(fragment, NoResultsState)
                    }
                    fragment.searchViewModel().updateResultType(SearchResultType.NO_RESULTS)
                } else {
                    fragment.resultsAdapter.notifyDataSetChanged()
                    val adapter = fragment.resultsAdapter
                    // The first page replaces the list, and later pages are appended. On page one
                    // with no items, a single "no stores" row takes the place of results.
                    if (fragment.currentPage == 1) {
                        adapter.clear()
                        if (results.isEmpty()) {
                            val noStores = NoStoresItem(
                                fragment.getString(R.string.discover_search_no_stores_title),
                                fragment.getString(R.string.discover_search_no_stores_description)
                            )
                            adapter.itemAdapter.add(Arrays.asList<BaseItem>(noStores))
                        } else {
                            adapter.itemAdapter.add(results)
                            // With 5 or more results, a favorite quick tip is inserted. Since size
                            // is then at least 5, min(4, size) is always 4, so the tip sits after
                            // the fourth result.
                            if (results.size >= 5) {
                                adapter.itemAdapter.add(
                                    Math.min(4, results.size),
                                    QuickTipItem(
                                        fragment.getString(R.string.item_list_favorite_quicktip),
                                        R.drawable.gfx_heart_icon_small
                                    )
                                )
                            }
                        }
                    } else {
                        adapter.itemAdapter.add(results)
                    }
                    val vBinding = fragment.viewBinding!!
                    (vBinding.resultsHeader as ConstraintLayout).visibility = 0
                    (vBinding.resultsList as RecyclerView).visibility = 0
                    fragment.footerAdapter.clear()
                    val vBinding2 = fragment.viewBinding!!
                    (vBinding2.errorView as GenericErrorView).visibility = 8
                    // Five or fewer items count as few results. For example, 5 items give
                    // FEW_RESULTS even though the quick tip was added, and 6 give FULL_RESULTS.
                    fragment.searchViewModel().updateResultType(
                        if (results.size <= 5) SearchResultType.FEW_RESULTS else SearchResultType.FULL_RESULTS
                    )
                }
            }
            // The click kinds cast the argument to View and reuse `onClick`, so the same instance
            // can serve as both a listener and a function.
            1 -> onClick(p1 as View)
            4 -> onClick(p1 as View)
            5 -> onClick(p1 as View)
            10 -> onClick(p1 as View)
            11 -> onClick(p1 as View)
            12 -> onClick(p1 as View)
            13 -> onClick(p1 as View)
            14 -> onClick(p1 as View)
            18 -> onClick(p1 as View)
            19 -> onClick(p1 as View)
            15 -> onClick(p1 as View)
            22 -> onClick(p1 as View)
        }
        // Returns Unit for every kind, since callers of this function type expect a result object.
        return Unit
    }
}
