/*
 * Fixed topic keys. trackingName is the analytics string, independent of the constant's own name.
 */
package app.helpdesk

/** A help centre topic, with the name the analytics report it by (HelpDeskObject.topic; parcelled by its name). */
enum class HelpDeskTopic(val trackingName: String) {
    HOW_IT_WORKS("how_it_works"),
    FAQ("faq"),
    MY_ACCOUNT("my_account"),
    ORDER("order"),
}
