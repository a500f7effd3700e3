/*
 * Holds the website base address and the enum keys used by the Me page's help and legal items.
 */
package app.mepage

import api.ApiHolder
import com.app.tgtg.model.remote.Server

/** The service's website, whose pages (e.g. the badges page) the Me page links to: the server the app talks to. */
object Config {
    /**
     * This is read on every access, so it follows the current server. With no server set, a
     * default Server's url is used.
     */
    val WEBPAGE: String
        get() = (ApiHolder.server ?: Server()).url
}

/** The kinds of support the Me page's help item opens (tracked by name). */
enum class HelpdeskType {
    HELPDESK,
}

/** The legal pages the Me page's legal item opens (tracked by name). */
enum class LegalType {
    TERMS_AND_CONDITIONS,
}
