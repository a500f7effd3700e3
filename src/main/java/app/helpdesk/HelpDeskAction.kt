package app.helpdesk

/**
 * What a help centre question does instead of showing its answer (HelpDeskQuestion.btnAction): open the web form where a
 * store joins, or the contact form to suggest a store.
 */
enum class HelpDeskAction {
    WEBVIEW_JOIN_AS_A_STORE,
    CONTACT_US_SUGGEST_STORE,
}
