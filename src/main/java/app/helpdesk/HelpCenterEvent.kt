/*
 * Describes the actions the help centre's view model asks its activity to perform. Cases without
 * data are singleton objects. Support, WebView and Instagram are classes that carry their payload.
 * HelpCenterQuestionSelected is a class rather than an object, so each instance is distinct and
 * compares by identity. A when over the sealed class is exhaustive only if it also covers that
 * top-level subclass.
 */
package app.helpdesk

import app.order.SupportParams

/** What the help centre's screen does next, as its view model tells the activity. */
sealed class HelpCenterEvent {
    /** A topic was picked: its questions are shown. */
    object TopicSelected : HelpCenterEvent()

    /** The web form where a store signs up opens. */
    object JoinAsStore : HelpCenterEvent()

    /** The contact form opens, to suggest a store. */
    object SuggestStore : HelpCenterEvent()

    /** The contact form opens, from an answer that did not help. */
    object ContactUs : HelpCenterEvent()

    /** The contact form opens on [params] (an answer's button, app.helpdesk.callbacks.HelpCenterActionLambda). */
    class Support(val params: SupportParams) : HelpCenterEvent()

    /** Support is written to: the app's way is its contact form. */
    object OpenChat : HelpCenterEvent()
    /**
     * A data-free case like OpenChat, so it is one shared instance.
     */
    object OpenEmail : HelpCenterEvent()

    /** The app's page in the app store opens. */
    object OpenStore : HelpCenterEvent()

    /** The web view opens [url], titled [titleRes]. */
    class WebView(val url: String, val titleRes: Int) : HelpCenterEvent()

    /** The service's Instagram page ([url]) opens outside the app. */
    class Instagram(val url: String) : HelpCenterEvent()

    /** The screen goes back. */
    object Back : HelpCenterEvent()
}

/** A question was picked: its answer is shown (app.helpcenter.HelpCenterDispatchLambda kind 0). */
class HelpCenterQuestionSelected : HelpCenterEvent()
