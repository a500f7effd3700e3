/*
 * Builds the help centre's content from string resources, creating new HelpDeskObject and
 * HelpDeskQuestion values on every call. topics() gives the listed topics, and the numbered
 * functions give single questions for other screens. openDynamicPricingArticle starts
 * HelpCenterActivity with a one-question topic as an extra. The bag and dynamic-price questions
 * come from private factories, so the topic list and the matching getters stay identical.
 * question1 and question2 repeat their topic entries inline, so a change to one copy does not
 * reach the other.
 */
package app.helpdesk

import android.content.Context
import android.content.Intent
import app.continuations.UserRepository
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import config.ExperimentManager

/**
 * The help centre's content: its topics and their questions and answers (string resources). The order screens and the
 * dynamic-price card open it on their topic.
 */
class HelpDeskConstant(
    val userRepository: UserRepository,
    val experimentManager: ExperimentManager,
) {

    /** The topics the help centre lists first, each with its questions. */
    fun topics(): List<HelpDeskObject> = listOf(
        HelpDeskObject(
            R.string.helpdesk_topic_how_does_it_work, HelpDeskTopic.HOW_IT_WORKS,
            arrayListOf(
                whatIsABagQuestion(),
                HelpDeskQuestion(R.string.helpdesk_question_collect, listOf(R.string.helpdesk_answer_collect_1, R.string.helpdesk_answer_collect_2), trackingValue = "collect"),
                dynamicPricingQuestion(),
            ),
            null
        ),
        HelpDeskObject(
            R.string.helpdesk_topic_faq, HelpDeskTopic.FAQ,
            arrayListOf(
                HelpDeskQuestion(R.string.helpdesk_question_cancel, listOf(R.string.helpdesk_answer_cancel), trackingValue = "cancel"),
                HelpDeskQuestion(R.string.helpdesk_question_join_as_store, emptyList(), btnAction = HelpDeskAction.WEBVIEW_JOIN_AS_A_STORE),
                HelpDeskQuestion(R.string.helpdesk_question_suggest_store, emptyList(), btnAction = HelpDeskAction.CONTACT_US_SUGGEST_STORE),
            ),
            null
        ),
        HelpDeskObject(
            R.string.helpdesk_topic_my_account, HelpDeskTopic.MY_ACCOUNT,
            arrayListOf(
                HelpDeskQuestion(R.string.helpdesk_question_change_email, listOf(R.string.helpdesk_answer_change_email), trackingValue = "change_email"),
                HelpDeskQuestion(R.string.helpdesk_question_delete_account, listOf(R.string.helpdesk_answer_delete_account), trackingValue = "delete_account"),
            ),
            null
        ),
    )

    // The questions the order screen's help button opens the help centre on, in the order it lists them.
    fun question1() = HelpDeskQuestion(R.string.helpdesk_question_collect, listOf(R.string.helpdesk_answer_collect_1, R.string.helpdesk_answer_collect_2), trackingValue = "collect")

    /**
     * Same content as the FAQ topic's cancel entry, but built separately from it.
     */
    fun question2() = HelpDeskQuestion(R.string.helpdesk_question_cancel, listOf(R.string.helpdesk_answer_cancel), trackingValue = "cancel")

    // The order's problems: their answer's button writes to support about the order (HelpCenterActionLambda kind 0).
    fun question3() = HelpDeskQuestion(R.string.helpdesk_question_store_closed, listOf(R.string.helpdesk_answer_store_closed), trackingValue = "store_closed",
        btnTxt = R.string.helpdesk_btn_contact_us, shouldShowBtn = true, showNeedHelpBtn = false, btnAction = HelpDeskAction.CONTACT_STORE_ITEM_NOT_AVAILABLE)

    /**
     * Differs from question3 only in its texts, tracking value and action: support is contacted
     * instead of the store.
     */
    fun question4() = HelpDeskQuestion(R.string.helpdesk_question_missed_collection, listOf(R.string.helpdesk_answer_missed_collection), trackingValue = "missed_collection",
        btnTxt = R.string.helpdesk_btn_contact_us, shouldShowBtn = true, showNeedHelpBtn = false, btnAction = HelpDeskAction.CONTACT_SUPPORT_ITEM_NOT_AVAILABLE)

    /**
     * Like question3 and question4, its button is shown and the need-help button is hidden.
     */
    fun question5() = HelpDeskQuestion(R.string.helpdesk_question_bad_order, listOf(R.string.helpdesk_answer_bad_order), trackingValue = "bad_order",
        btnTxt = R.string.helpdesk_btn_contact_us, shouldShowBtn = true, showNeedHelpBtn = false, btnAction = HelpDeskAction.CONTACT_STORE_ITEM_LOOKS_DIFFERENT)

    /**
     * Uses the same private factory as the how-it-works topic, so both entries always match.
     */
    fun question6() = whatIsABagQuestion()

    /** What a bag is; its answer links to the service's page about food waste and to its Instagram. */
    private fun whatIsABagQuestion() = HelpDeskQuestion(R.string.helpdesk_question_what_is_a_bag, listOf(R.string.helpdesk_answer_what_is_a_bag),
        trackingValue = "what_is_a_bag", btnTxt = R.string.helpdesk_btn_learn_more, shouldShowBtn = true, btnAction = HelpDeskAction.OPEN_EDUCATION,
        showInstagramBtn = true)

    fun question7() = dynamicPricingQuestion()

    /**
     * Gives only the question, the answer and the tracking value; every other field takes
     * HelpDeskQuestion's defaults.
     */
    private fun dynamicPricingQuestion() =
        HelpDeskQuestion(R.string.helpdesk_question_dynamic_price, listOf(R.string.helpdesk_answer_dynamic_price), trackingValue = "dynamic_pricing")

    /** Opens the help centre on the article about dynamic prices. */
    fun openDynamicPricingArticle(context: Context) {
        // Wraps the single question in a how-it-works topic, so the activity gets the same kind of
        // object topics() produces. The topic's other questions are left out, so only this answer
        // can be reached.
        val article = HelpDeskObject(R.string.helpdesk_topic_how_does_it_work, HelpDeskTopic.HOW_IT_WORKS, arrayListOf(dynamicPricingQuestion()), null)
        // HelpCenterActivity has to read the extra under this same key. No FLAG_ACTIVITY_NEW_TASK
        // is added, so context is expected to be an activity.
        context.startActivity(Intent(context, HelpCenterActivity::class.java).putExtra("redirectToAnswer", article))
    }

    /**
     * Lives in the companion, so the parcel order screen can build its question without the
     * repositories the constructor needs.
     */
    companion object {
        /** The question the parcel order screen opens the help centre on: where the parcel is and how to get help with it. */
        fun orderQuestion() =
            HelpDeskQuestion(R.string.helpdesk_question_parcel_order, listOf(R.string.helpdesk_answer_parcel_order), trackingValue = "parcel_order")
    }
}
