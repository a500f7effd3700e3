/*
 * Builds the log text for a card element that failed to parse, naming the element and the whole
 * array.
 */
package app.core

import org.json.JSONArray

internal class CardJsonParseFailureLog(private val json: Any?, private val array: JSONArray): () -> String {
    override fun invoke(): String {
        return "Unable to create Card JSON in array. Ignoring. Was on element: $json of json array: $array"
    }
}
