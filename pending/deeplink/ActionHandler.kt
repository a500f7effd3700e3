/*
 * Routes one callback object to many behaviours. The kind is fixed at construction and picks a
 * branch, and the target is cast to the type that branch expects. invoke is the entry point for
 * the Function1 contract: it handles most kinds inline, forwards kind 17 to onAnimation, and sends
 * every unlisted kind to onView, which runs its own when over kind. The handler keeps no state
 * between calls beyond the two constructor values, so it can run many times. Each call casts
 * target and value again, so a kind paired with the wrong target or argument type fails at call
 * time.
 */
package deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView
import com.app.tgtg.activities.login.SplashViewModel
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.response.UserImpactResponse
import com.google.android.gms.internal.measurement.k3_2
import app.actions.ActionCallback
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParam
import app.analytics.AnalyticsValue
import app.binding.ItemDetailBinding2
import app.binding.MotionContentBinding
import app.binding.ScreenLayoutBinding
import app.camera.CameraUpdate
import app.checkout.MultiActionConsumer
import app.concurrency.CoroutineDispatchers
import app.consumers.ConsumerCallback
import app.ui3.AlertDialogBuilder
import app.discover.CustomInterpolator
import app.discover.Destination
import app.discover.NavigationBuilder
import app.events.NavigationCommand
import app.events.NavigationEvent
import app.favorites.FavoriteToggleLambda
import app.favorites.FavoritesFragment
import app.favorites.FavoritesItemHolder
import app.feed.BaseItemWrapper
import app.feed.ItemType2
import app.lambdas.FunctionDispatch
import app.injection.OrderFragment
import app.itemdetail.DownloadAttachmentLambda
import app.listeners.SoldOutRunnable
import app.listitems.ItemViewClickListener
import app.location.LoadLocationLambda
import app.location.LocationView
import app.maps.MapAdapter
import app.mepage.MePageFragment
import app.navigation.NavigationHelper
import app.onboarding.OnboardingFragment
import app.order2.OrderCardView
import app.orderevents.ContactUsEvent
import app.orderevents.OpenCancelEvent
import app.orderevents.OpenHelpEvent
import app.orderevents.OpenOrderEvent
import app.orderevents.OpenRatingEvent
import app.orderevents.OpenUrlEvent
import app.orderevents.OrderEvent
import app.orderevents.SimpleOrderEvent
import app.orderevents.SupportEvent
import app.preferences.OrderSettings
import app.redeem.RedeemListener
import app.reporting.DimensionUtils
import app.tasks.TaskLauncher
import app.ui.BaseActivity
import app.ui.callbacks.CallbackRunnable

/**
 * Single-argument callback whose behaviour is chosen by [kind]; [target] is the object it acts on.
 */
class ActionHandler(
    val kind: Int,
    val target: Any?
) : kotlin.jvm.internal.Lambda<Any?>(1),
    Function1<Any?, Any?> {
    /**
     * Dispatches a deep link by kind. Each kind casts target to its own request type, so a kind
     * paired with the wrong target fails with a ClassCastException.
     */
    fun onActivity(activity: Activity) {
        when (kind) {
        }
    }
    /**
     * Dispatches view clicks by kind. The else branch covers every kind routed here that has no
     * case of its own.
     */
    fun onView(view: View) {
        // Calls arrive here from invoke's else branch, so only kinds that invoke does not list can
        // reach these cases, such as 14, 19, 23, 25 and 28. Any other unlisted kind, for example
        // 15 or 26, falls through to the alert branch at the end.
        when (kind) {
            14 -> {
                // The item is read at click time through d() and cast to a nullable Item, so a
                // null result skips the download without error.
                val viewModel = (target as ItemViewActivity).viewModel
                val item = viewModel.item.d() as Item?
                if (item != null) {
                    // Each step of this chain is null-safe, so a missing information or property
                    // block ends as a null url rather than an exception.
                    val attachmentUrl = item.information?.additionalItemProperties?.attachmentUrl
                    // Nothing happens when the item or its attachment url is missing. The loading
                    // flag is set only when a download is actually launched.
                    if (attachmentUrl != null) {
                        // The loading flag is raised before the task is launched, so it is already
                        // set when the download work begins.
                        viewModel.loadingData.l(true)
                        // The download runs on the io dispatcher in the scope returned by
                        // k3_2.M(viewModel), and it uses the url captured above rather than
                        // reading the item again.
                        TaskLauncher.launch(
                            k3_2.M(viewModel),
                            CoroutineDispatchers.io,
                            null,
                            DownloadAttachmentLambda(viewModel, attachmentUrl, null),
                            2
                        )
                    }
                }
            }

            // The popup given as target is closed. The clicked view itself is not used.
            19 -> {
                (target as PopupWindow).dismiss()
            }

            23 -> {
                val holder = target as FavoritesItemHolder
                val item = holder.item
                // The favourite flag is flipped locally first, so the icon changes at once. The
                // item is then removed from the favourites list before the background toggle runs.
                item.favorite = !item.favorite
                holder.itemBinding.favIcon.updateFavoriteState(
                    item.favorite,
                    true,
                    false
                )
                // Assumes the holder's changed-callback is the favourites fragment; any other
                // callback type fails the cast.
                val callback = holder.itemChangedCallback as FavoritesFragment
                // The same item instance, which already carries the flipped flag, is removed here
                // and then handed to the toggle task.
                callback.removeItem(item)
                val viewModel = callback.viewModel
                // Unlike the attachment download, this launch passes null where that one passes
                // CoroutineDispatchers.io.
                TaskLauncher.launch(
                    k3_2.M(viewModel),
                    null,
                    null,
                    FavoriteToggleLambda(viewModel, item, null),
                    3
                )
            }

            25 -> {
                val view = target as UserReferralCardView
                // The invite is tracked before navigation starts, with DISCOVER as its source,
                // which agrees with the openedFrom extra put on the intent below.
                view.eventTrackingManager.track(
                    AnalyticsEvent.ACTION_INVITE_FRIENDS,
                    AnalyticsParam.SOURCE,
                    AnalyticsValue.DISCOVER
                )
                // The result of g_2.b on the card's context is cast to BaseActivity, so any other
                // result fails the cast before the intent is built.
                val activity = dagger.hilt.android.internal.managers.g_2.b(view.getContext()) as BaseActivity
                val intent = Intent(activity, InviteFriendsActivity::class.java)
                intent.putExtra("openedFrom", "Discover")
                activity.startActivity(intent)
                // This call comes right after startActivity, so the slide animation replaces the
                // default transition for this launch only.
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            28 -> {
                // The listener is read from the redeemer at click time, not captured when the
                // handler is built.
                val redeemListener = (target as OrderRedeemer).redeemListener
                // If no redeem listener is set, the click does nothing.
                if (redeemListener != null) {
                    (redeemListener as RedeemListener).onRedeem()
                }
            }

            else -> {
                // The view's context must be an Activity, because the dialog builder below is
                // created from it.
                val view = target as OrderCardView
                val activity = view.getContext() as Activity
                // The positive action is an ActionCallback with kind 21 and this same card view,
                // so the confirm button acts on the card that was clicked.
                val builder = AlertDialogBuilder(activity)
                builder.setTitle(R.string.order_card_push_alert_title)
                builder.setMessage(R.string.order_card_push_alert_description)
                builder.setPositiveButton(R.string.order_card_push_alert_positive_btn)
                // The alert cannot be cancelled, so it only closes through one of its two buttons.
                builder.setPositiveAction(ActionCallback(21, view))
                builder.setNegativeButton(R.string.order_card_push_alert_negative_btn)
                builder.cancelable = false
                builder.show()
            }
        }
    }
    /**
     * Runs when an animation event reaches this handler. It starts a follow-up animation or
     * reveals the navigation views, depending on kind.
     */
    fun onAnimation(animation: Animation) {
        when (kind) {
            17 -> {
                // extraView4 is cast to AppCompatImageView, so the binding must hold an image view
                // in that slot.
                val view = (target as ScreenLayoutBinding).extraView4 as AppCompatImageView
                // The scale goes from 0.9 to 1.0 in x and from 1.2 to 1.0 in y. It pivots at half
                // the width and 0.8 of the height, both relative to the view itself.
                val animation = ScaleAnimation(0.9f, 1.0f, 1.2f, 1.0f, 1, 0.5f, 1, 0.8f)
                // Over 1000 ms the image goes from 90% width and 120% height to its normal size,
                // settling around the point set by the pivot values.
                animation.setDuration(1000L)
                animation.setInterpolator(CustomInterpolator())
                // Fill-after keeps the final 1.0 scale once the one-second animation has ended.
                animation.setFillAfter(true)
                view.startAnimation(animation)
            }
        }
    }
    /**
     * Single entry point. It routes value to a helper or handles it inline by kind. It returns
     * Unit for every kind except 24, which returns a Boolean.
     */
    override fun invoke(value: Any?): Any? {
        // Each branch returns on its own, so no kind runs the code of another.
        when (kind) {
            11 -> {
                // A value that is not an OrderEvent fails this cast. An event that matches none of
                // the checks below does nothing and still returns Unit.
                val event = value as OrderEvent
                // The four navigation events all navigate to the destination id they carry.
                if (event is OpenOrderEvent) {
                    val fragment = target as OrderFragment
                    val destinationId = event.destinationId
                    // The destination id is passed to k on the result of k3_2.C(fragment), with
                    // null as the second argument. The next three event types repeat this same
                    // call.
                    k3_2.C(fragment).k(destinationId, null)
                } else if (event is OpenRatingEvent) {
                    val fragment = target as OrderFragment
                    val destinationId = event.destinationId
                    k3_2.C(fragment).k(destinationId, null)
                } else if (event is OpenHelpEvent) {
                    val fragment = target as OrderFragment
                    val destinationId = event.destinationId
                    k3_2.C(fragment).k(destinationId, null)
                } else if (event is OpenCancelEvent) {
                    val fragment = target as OrderFragment
                    val destinationId = event.destinationId
                    k3_2.C(fragment).k(destinationId, null)
                } else if (event is ContactUsEvent) {
                    val fragment = target as OrderFragment
                    val entryData = event.entryData
                    val activity = fragment.requireActivity()
                    val intent = Intent(activity, ContactUsActivity::class.java)
                    intent.putExtra("entryData", entryData)
                    // The activity, not the fragment, starts this screen for a result, so the
                    // result with code 1000 is delivered to the activity's onActivityResult.
                    activity.startActivityForResult(intent, 1000)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                } else if (event is SupportEvent) {
                    val fragment = target as OrderFragment
                    val orderKey = event.orderKey
                    val supportType = event.supportType
                    val activity = fragment.requireActivity()
                    NavigationHelper.openSupportPage(activity, orderKey, supportType, event.source)
                } else if (event is OpenUrlEvent) {
                    val fragment = target as OrderFragment
                    val url = event.url
                    // Opens the url with any app that handles ACTION_VIEW; there is no in-app web
                    // view here.
                    fragment.requireActivity().startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                } else if (event == SimpleOrderEvent.ORDER_LIST) {
                    val fragment = target as OrderFragment
                    val activity = fragment.requireActivity()
                    activity.startActivityForResult(Intent(activity, OrderListActivity::class.java), 1000)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                } else if (event == SimpleOrderEvent.LEGAL) {
                    val fragment = target as OrderFragment
                    val activity = fragment.requireActivity()
                    // The legal screen uses request code 2, while the order and contact screens
                    // use 1000.
                    activity.startActivityForResult(Intent(activity, LegalActivity::class.java), 2)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                } else if (event == SimpleOrderEvent.SHEET_DEFAULT) {
                    (target as OrderFragment).showOrderSheet()
                } else if (event == SimpleOrderEvent.SHEET_EXPANDED) {
                    (target as OrderFragment).showOrderSheet(expanded = true)
                } else if (event == SimpleOrderEvent.SHEET_FULL_SCREEN) {
                    (target as OrderFragment).showOrderSheet(fullScreen = true)
                }
                // This line is reached for every OrderEvent, whether or not any case above matched
                // it.
                return Unit
            }
            12 -> {
                // value is cast to b0.h0_2, and only its a.a call below is used.
                val scope = value as b0.h0_2
                val viewModel = target as HelpCenterViewModel
                val items = viewModel.items
                val size = items.size
                // The click listener gets a no-op function, kind 18 and the same items list that
                // is captured for the content.
                val contentType = ItemViewClickListener(FunctionDispatch.noOp, 18, items)
                // b0.s_2 captures the items together with the view model, and its result goes to
                // ej.b_2.t along with true and a fixed integer.
                val itemContent = ej.b_2.t(b0.s_2(items, 2, viewModel), true, -632812321)
                // descriptor joins the listener and the content, with null as its first argument,
                // and it is passed together with the size below.
                val descriptor = b0.k_2(null, contentType, itemContent)
                // The list is sized by the view model's items at the time this call runs.
                scope.a.a(size, descriptor)
                return Unit
            }
            13 -> {
                // A null value fails this non-null cast before any view is touched.
                val booleanValue = value as Boolean
                val binding = target as ItemDetailBinding2
                val module = binding.soldOutView
                // 0 is View.VISIBLE. The sold-out overlay updates only while it is shown.
                if (module.getVisibility() == 0) {
                    val favoriteIcon = module.binding.ibSoldOutFavorite
                    favoriteIcon.updateFavoriteState(booleanValue, true, false)
                    // The delay depends on the new state: the SoldOutRunnable runs after 2000 ms
                    // when the value is true, and with no delay when it is false.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(
                        SoldOutRunnable(
                            module,
                            booleanValue,
                            0
                        ),
                        if (booleanValue) 2000L else 0L
                    )
                }
                // The main favourite icon always updates, whether or not the overlay is visible.
                binding.favoriteView.updateFavoriteState(
                    booleanValue,
                    true,
                    true
                )
                return Unit
            }
            16 -> {
                val mapAdapter = value as MapAdapter
                val view = target as LocationView
                // The adapter is stored on the view before it is styled, so later code that reads
                // view.mapAdapter sees this same instance.
                view.mapAdapter = mapAdapter
                mapAdapter.applyMapStyle(view.getContext())
                val fragment = view.viewFragment
                val viewModel = fragment.locationPickerViewModel
                // Every camera update chosen in the mode checks below goes through this one
                // consumer, built with kind 1 and the fragment.
                val cameraUpdateConsumer = ConsumerCallback(1, fragment)
                // In "Your location" mode, the camera first moves to the last saved point or the
                // user's bounds. A live location fetch then starts only if location can be used.
                if (OrderSettings.locationMode == "Your location") {
                    // A zero latitude or longitude is treated as no saved position, so the camera
                    // falls back to the user's bounds.
                    if (OrderSettings.lastLatitude == 0.0 || OrderSettings.lastLongitude == 0.0) {
                        // The bounds come from the current user, and the view model's pendingCount
                        // and retryCount are passed along with them.
                        val bounds = viewModel.userRepository.currentUser.parseUserBounds()
                        cameraUpdateConsumer.accept(
                            CameraUpdate(null, bounds, viewModel.pendingCount, viewModel.retryCount)
                        )
                    } else {
                        val coords = LatLngInfo(OrderSettings.lastLatitude, OrderSettings.lastLongitude)
                        cameraUpdateConsumer.accept(CameraUpdate(coords))
                    }
                    // The camera consumer is wrapped together with the view model for the location
                    // fetch below. The wrapper is built even when location cannot be used.
                    val actionConsumer = MultiActionConsumer(viewModel, 3, cameraUpdateConsumer)
                    val locationManager = viewModel.locationManager.fetcher
                    if (locationManager.canUseLocation()) {
                        // The fetch runs in a scope built by ej.b_2.b from the io dispatcher, not
                        // in a view model scope like the other launches here.
                        TaskLauncher.launch(
                            ej.b_2.b(CoroutineDispatchers.io),
                            null,
                            null,
                            LoadLocationLambda(locationManager, true, actionConsumer, null, null),
                            3
                        )
                    }
                } else if (OrderSettings.locationMode == "Selected location") {
                    // Selected location always uses the saved coordinates, even when they are
                    // zero.
                    val coords = LatLngInfo(OrderSettings.lastLatitude, OrderSettings.lastLongitude)
                    cameraUpdateConsumer.accept(CameraUpdate(coords))
                } else if (OrderSettings.lastLatitude == 0.0 || OrderSettings.lastLongitude == 0.0) {
                    val bounds = viewModel.userRepository.currentUser.parseUserBounds()
                    cameraUpdateConsumer.accept(
                        CameraUpdate(null, bounds, viewModel.pendingCount, viewModel.retryCount)
                    )
                } else {
                    val coords = LatLngInfo(OrderSettings.lastLatitude, OrderSettings.lastLongitude)
                    cameraUpdateConsumer.accept(CameraUpdate(coords))
                }
                // 4 is View.INVISIBLE. The pin keeps its space in the layout but is hidden until
                // the coordinates are valid.
                if (!fragment.locationPickerViewModel.hasValidCoordinates()) {
                    // This binding is the one used by setPinVisible and showPin below, so a pin
                    // hidden here can still be shown again during first setup.
                    val binding = fragment.view.binding
                    binding.pinImage.setVisibility(4)
                    binding.pinShadow.setVisibility(4)
                }
                // The pin is shown only on first setup with valid coordinates. Every other case
                // hides it and goes on to the shared map-ready steps below.
                if (!fragment.isInitialized) {
                    if (fragment.locationPickerViewModel.hasValidCoordinates()) {
                        fragment.view.showPin()
                        fragment.view.setTextOnBtnUseMarkedLocation(R.string.location_apply_changes_button)
                        val mapAdapter2 = view.mapAdapter
                        mapAdapter2.getZoom()
                        // mapReady is set before the delayed callback is posted, so the flag is
                        // already true when that callback runs 500 ms later.
                        view.mapReady = true
                        // The 500 ms delay gives the map time to lay out before the follow-up
                        // callback runs on it.
                        Handler().postDelayed(
                            CallbackRunnable(
                                view,
                                21,
                                mapAdapter
                            ),
                            500L
                        )
                        // Return here so setPinVisible(false) below does not hide the pin that was
                        // just shown.
                        return Unit
                    }
                }
                // This line is reached when the fragment is already initialized or the coordinates
                // are not valid. For example, running again after setup hides the pin even when
                // the coordinates are valid.
                fragment.view.setPinVisible(false)
                val mapAdapter2 = view.mapAdapter
                mapAdapter2.getZoom()
                view.mapReady = true
                // The CallbackRunnable gets the adapter from value, which is the same instance
                // stored on view.mapAdapter above.
                Handler().postDelayed(
                    CallbackRunnable(
                        view,
                        21,
                        mapAdapter
                    ),
                    500L
                )
                return Unit
            }
            // Kind 17 matches the scale animation branch in onAnimation.
            17 -> {
                // A value that is not an Animation fails this cast.
                onAnimation(value as Animation)
                return Unit
            }
            18 -> {
                // A null throwable means there is no error, so nothing is reported and the loading
                // event is left unchanged.
                val e = value as Throwable?
                if (e != null) {
                    // The error is reported first, and only then is false passed to the loading
                    // event through i.
                    DimensionUtils.reportError(null, e)
                    (target as SplashViewModel).loadingEvent.i(false)
                }
                return Unit
            }
            20 -> {
                // Navigation events that are not a NavigationCommand are ignored and return Unit.
                val event = value as NavigationEvent
                if (event is NavigationCommand) {
                    val fragment = target as OnboardingFragment
                    val command = event
                    val activity = fragment.requireActivity()
                    // The intent is built from the activity, but the fragment starts it. The
                    // fragment must still be attached, or requireActivity throws.
                    fragment.startActivity(command.createIntent(activity))
                    fragment.requireActivity().overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                    // The host activity is finished only when the command asks for it.
                    if (command.shouldFinish) {
                        val activity2 = fragment.requireActivity()
                        // The activity is fetched again here rather than reused from above, and
                        // a_2.a receives it only when shouldFinish is true.
                        androidx.core.app.a_2.a(activity2)
                    }
                }
                return Unit
            }
            21 -> {
                val builder = value as ho.g_2
                // The builder flags are set before the serializers module is attached. Each field
                // is a plain assignment, so the order only affects readability.
                builder.b = false
                builder.c = true
                // The target must be a NetworkSetup, and its serializersModule is read at the time
                // of the call, not when the handler is built.
                val serializersModule = (target as app.network.NetworkSetup).serializersModule
                builder.n = serializersModule
                return Unit
            }
            22 -> {
                val booleanValue = value as Boolean
                (target as kotlin.jvm.internal.b0_2).b = booleanValue
                return Unit
            }
            // A predicate: true only for a base item whose item id equals the target's item id.
            24 -> {
                // For example, a BASE_ITEM wrapper whose item id is "a" matches a target with id
                // "a". A wrapper of any other type returns false without reading the target.
                val baseItemWrapper = value as BaseItemWrapper
                var isMatch = false
                var itemId: String? = null
                // Wrappers of other types never match, even when they carry the same item.
                if (baseItemWrapper.type == ItemType2.BASE_ITEM) {
                    val item = baseItemWrapper.item as Item?
                    if (item != null) {
                        val information = item.information
                        if (information != null) {
                            itemId = information.itemId
                        }
                    }
                    // A missing item or missing information leaves itemId null, which matches only
                    // if the target's id is also null.
                    if (itemId == (target as Item).information.itemId) {
                        isMatch = true
                    }
                }
                // The Boolean is returned boxed as Any?, so a caller has to cast it back to use it
                // as a predicate.
                return isMatch
            }
            27 -> {
                val impact = value as UserImpactResponse?
                if (impact != null) {
                    val fragment = target as MePageFragment
                    fragment.updateImpact(impact)
                }
                return Unit
            }
            else -> {
                // Every kind not listed above, including 29 and higher, ends up here; onView then
                // treats the target as an OrderCardView, so the target type must match the kind.
                onView(value as View)
                return Unit
            }
        }
    }
}
