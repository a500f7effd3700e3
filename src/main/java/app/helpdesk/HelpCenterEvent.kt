package app.helpdesk

/** What the help centre's screen does next, as its view model tells the activity. */
sealed class HelpCenterEvent {
    /** A topic was picked: its questions are shown. */
    object TopicSelected : HelpCenterEvent()

    /** A question was picked: its answer is shown. */
    object QuestionSelected : HelpCenterEvent()

    /** The web form where a store signs up opens. */
    object JoinAsStore : HelpCenterEvent()

    /** The contact form opens, to suggest a store. */
    object SuggestStore : HelpCenterEvent()

    /** The contact form opens, from an answer that did not help. */
    object ContactUs : HelpCenterEvent()
}
