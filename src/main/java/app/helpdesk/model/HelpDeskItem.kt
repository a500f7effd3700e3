/*
 * A namespace object holding the action enum, which HelpDeskAction.kt aliases. The constants carry
 * no data, and their meaning lives in the code that switches on them. Since no explicit values are
 * given, reordering the constants changes their ordinals.
 */
package app.helpdesk.model

/** A help-centre entry's kinds of action. */
object HelpDeskItem {

    /**
     * What a question does (app.helpdesk.HelpDeskQuestion.btnAction): open the web form where a store joins or the
     * contact form to suggest a store in its answer's place, or, on its answer's button, contact support or the store
     * about an order, open a chat, an email, the app's store page, or a web page (app.helpdesk.callbacks.HelpCenterActionLambda).
     */
    enum class HelpDeskAction {
        WEBVIEW_JOIN_AS_A_STORE,
        CONTACT_US_SUGGEST_STORE,
        CONTACT_SUPPORT_ITEM_NOT_AVAILABLE_LATE_CANCELLATION,
        CONTACT_STORE_TO_RESOLVE_PAYMENT_ISSUE,
        CONTACT_STORE_ITEM_LOOKS_DIFFERENT,
        DELIVERY_PROBLEMS_FOR_HELPDESK,
        OPEN_CHAT,
        OPEN_EMAIL,
        CONTACT_SUPPORT_ITEM_NOT_AVAILABLE,
        CONTACT_STORE_ITEM_NOT_AVAILABLE,
        SHARE_STORE_INFO,
        OPEN_STORE,
        OPEN_CAREERS,
        OPEN_EDUCATION,
    }
}
