/*
 * Holds the help centre's selection and publishes navigation as one-shot events. The selected
 * topic starts from the saved-state extras and changes in onTopicSelected. Every user action ends
 * in emitEvent, which the activity observes, handles and then resets to null.
 */
package com.app.tgtg.activities.helpdesk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import analytics.EventTrackingManager
import app.continuations.UserRepository
import app.helpdesk.HelpCenterEvent
import app.helpdesk.HelpDeskConstant
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskQuestion

/**
 * The help centre (topics, questions, answers): opened on the help-desk object in
 * [savedStateHandle] ("helpcenter": a topic's questions; "redirectToAnswer": straight to its first answer), else on the
 * topics of [helpDeskConstant]; links such as the store sign-up come from the app settings of [userRepository].
 */
class HelpCenterViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val helpDeskConstant: HelpDeskConstant,
) : ViewModel() {

    /** The topics listed first. */
    val items: List<HelpDeskObject> = helpDeskConstant.topics()

    /**
     * An answer redirect takes precedence over a topic; with neither extra the value stays null
     * until a topic is tapped.
     */
    private var selectedHelpDeskObject: HelpDeskObject? =
        savedStateHandle.get<HelpDeskObject>("redirectToAnswer") ?: savedStateHandle.get<HelpDeskObject>("helpcenter")

    /** The question whose answer is shown. */
    var selectedQuestion: HelpDeskQuestion? = savedStateHandle.get<HelpDeskObject>("redirectToAnswer")?.listOfQuestions?.firstOrNull()

    /** The next step for the activity; it sets the value back to null once done. */
    val event = MutableLiveData<HelpCenterEvent?>()

    /** The topic whose questions are listed. */
    fun getSelectedHelpDeskObject(): HelpDeskObject? = selectedHelpDeskObject

    /**
     * LiveData.setValue must be called on the main thread.
     */
    fun emitEvent(event: HelpCenterEvent) {
        this.event.value = event
    }

    /** [emitEvent] by the name the answer's buttons (app.helpdesk.callbacks.HelpCenterActionLambda) call it by. */
    fun emit(event: HelpCenterEvent) = emitEvent(event)

    /** The question whose answer is shown, as the answer's buttons read it. */
    val currentQuestion: HelpDeskQuestion? get() = selectedQuestion

    /** The topic opened, as the answer's buttons read it: the id of its order, which the contact form is about. */
    val helpDeskObject: OrderOfTopic? get() = selectedHelpDeskObject?.let { OrderOfTopic(it.order?.orderId) }

    /**
     * Wraps only the order id, which is null when the topic has no order.
     */
    class OrderOfTopic(val order: String?)

    /**
     * Back also goes through the event, so the activity handles it with its own back dispatcher.
     */
    fun onBackPressed() = emitEvent(HelpCenterEvent.Back)

    fun onTopicSelected(topic: HelpDeskObject) {
        /**
         * The topic is stored before the event is sent, so the questions fragment pushed for it
         * reads the new topic.
         */
        selectedHelpDeskObject = topic
        emitEvent(HelpCenterEvent.TopicSelected)
    }
}
