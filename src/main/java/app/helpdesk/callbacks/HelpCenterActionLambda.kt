/*
 * Click handler for the help centre that switches on actionType. Type 0 tracks the current
 * question's topic, then maps the question's button action to a HelpCenterEvent emitted through
 * the view model. Type 1 emits an Instagram event when a URL is configured, and any other type
 * calls onBackPressed. All routing reads view model state at call time, so one instance follows
 * whichever question is current when it is invoked.
 */
package app.helpdesk.callbacks

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.helpdesk.HelpCenterEvent
import app.helpdesk.model.HelpDeskItem
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import app.order.ContactMethod
import app.order.ResultType
import app.order.SupportParams

class HelpCenterActionLambda(
    val viewModel: HelpCenterViewModel,
    val actionType: Int // 0: handle action, 1: open instagram, else: back pressed
) : () -> Unit {

    override fun invoke() {
        handleAction()
    }

    private fun handleAction() {
        when (actionType) {
            0 -> {

                // Tracking fires only when both a current question and its trackingValue exist; it
                // runs before the action dispatch and does not affect it.
                viewModel.currentQuestion?.trackingValue?.let { tracking ->
                    viewModel.eventTrackingManager.track(
                        AnalyticsEvent.OTHER_HELPCENTER_ACTION_CLICKED,
                        AnalyticsParam.TOPIC,
                        tracking
                    )
                }

                // A null question, or any action not listed here, falls to the empty else branch,
                // so nothing is emitted.
                when (viewModel.currentQuestion?.btnAction) {
                    // Support cases share a rule: source is "order" when the help-desk object
                    // carries an order and "helpDesk" otherwise, including when that object is
                    // null; the same order becomes customOrderId.
                    HelpDeskItem.HelpDeskAction.CONTACT_SUPPORT_ITEM_NOT_AVAILABLE_LATE_CANCELLATION ->
                        viewModel.emit(
                            HelpCenterEvent.Support(
                                SupportParams(
                                    resultType = ResultType.BAD_ORDER_EXPERIENCE,
                                    contactMethod = ContactMethod.ALLERGIC_TO_ORDER,
                                    customOrderId = viewModel.helpDeskObject?.order,
                                    source = if (viewModel.helpDeskObject?.order != null) "order" else "helpDesk"
                                )
                            )
                        )

                    // This matches the store item-not-available case further down except for the
                    // extra storeClosed = true.
                    HelpDeskItem.HelpDeskAction.CONTACT_STORE_TO_RESOLVE_PAYMENT_ISSUE ->
                        viewModel.emit(
                            HelpCenterEvent.Support(
                                SupportParams(
                                    resultType = ResultType.BAD_ORDER_EXPERIENCE,
                                    storeClosed = true,
                                    contactMethod = ContactMethod.STORE_CLOSED,
                                    customOrderId = viewModel.helpDeskObject?.order,
                                    source = if (viewModel.helpDeskObject?.order != null) "order" else "helpDesk"
                                )
                            )
                        )

                    // No contactMethod is passed here, so SupportParams falls back to its default
                    // for that field.
                    HelpDeskItem.HelpDeskAction.CONTACT_STORE_ITEM_LOOKS_DIFFERENT ->
                        viewModel.emit(
                            HelpCenterEvent.Support(
                                SupportParams(
                                    resultType = ResultType.BAD_ORDER_EXPERIENCE,
                                    storeClosed = true,
                                    customOrderId = viewModel.helpDeskObject?.order,
                                    source = if (viewModel.helpDeskObject?.order != null) "order" else "helpDesk"
                                )
                            )
                        )

                    // This is the only support case that reports DELIVERY_ISSUE instead of
                    // BAD_ORDER_EXPERIENCE.
                    HelpDeskItem.HelpDeskAction.DELIVERY_PROBLEMS_FOR_HELPDESK ->
                        viewModel.emit(
                            HelpCenterEvent.Support(
                                SupportParams(
                                    resultType = ResultType.DELIVERY_ISSUE,
                                    customOrderId = viewModel.helpDeskObject?.order,
                                    contactMethod = ContactMethod.DELIVERY_PROBLEM,
                                    source = if (viewModel.helpDeskObject?.order != null) "order" else "helpDesk"
                                )
                            )
                        )

                    // Chat, email and store events carry no data; the event type alone tells the
                    // receiver what to open.
                    HelpDeskItem.HelpDeskAction.OPEN_CHAT ->
                        viewModel.emit(HelpCenterEvent.OpenChat)

                    HelpDeskItem.HelpDeskAction.OPEN_EMAIL ->
                        viewModel.emit(HelpCenterEvent.OpenEmail)

                    // The support variant uses MISSED_COLLECTION_WINDOW while the store variant
                    // below uses STORE_CLOSED; both report BAD_ORDER_EXPERIENCE.
                    HelpDeskItem.HelpDeskAction.CONTACT_SUPPORT_ITEM_NOT_AVAILABLE ->
                        viewModel.emit(
                            HelpCenterEvent.Support(
                                SupportParams(
                                    resultType = ResultType.BAD_ORDER_EXPERIENCE,
                                    contactMethod = ContactMethod.MISSED_COLLECTION_WINDOW,
                                    customOrderId = viewModel.helpDeskObject?.order,
                                    source = if (viewModel.helpDeskObject?.order != null) "order" else "helpDesk"
                                )
                            )
                        )

                    HelpDeskItem.HelpDeskAction.CONTACT_STORE_ITEM_NOT_AVAILABLE ->
                        viewModel.emit(
                            HelpCenterEvent.Support(
                                SupportParams(
                                    resultType = ResultType.BAD_ORDER_EXPERIENCE,
                                    contactMethod = ContactMethod.STORE_CLOSED,
                                    customOrderId = viewModel.helpDeskObject?.order,
                                    source = if (viewModel.helpDeskObject?.order != null) "order" else "helpDesk"
                                )
                            )
                        )

                    // Store suggestions pass no source or contactMethod, so both take
                    // SupportParams defaults even when an order is present.
                    HelpDeskItem.HelpDeskAction.SHARE_STORE_INFO ->
                        viewModel.emit(
                            HelpCenterEvent.Support(
                                SupportParams(
                                    resultType = ResultType.STORE_SUGGESTION,
                                    customOrderId = viewModel.helpDeskObject?.order
                                )
                            )
                        )

                    HelpDeskItem.HelpDeskAction.OPEN_STORE ->
                        viewModel.emit(HelpCenterEvent.OpenStore)

                    // careersUrl!! throws NullPointerException when the config has no careers URL;
                    // the education branch below behaves the same way for educationUrl.
                    HelpDeskItem.HelpDeskAction.OPEN_CAREERS ->
                        viewModel.emit(
                            HelpCenterEvent.WebView(
                                url = viewModel.userRepository.config.careersUrl!!,
                                titleRes = R.string.webview_careers_title
                            )
                        )

                    HelpDeskItem.HelpDeskAction.OPEN_EDUCATION ->
                        viewModel.emit(
                            HelpCenterEvent.WebView(
                                url = viewModel.userRepository.config.educationUrl!!,
                                titleRes = R.string.webview_education_title
                            )
                        )

                    else -> {}
                }
            }

            1 -> {
                // Without a configured instagramUrl, the click emits nothing.
                viewModel.userRepository.config.instagramUrl?.let {
                    viewModel.emit(HelpCenterEvent.Instagram(it))
                }
            }

            else -> viewModel.onBackPressed()
        }
    }
}
