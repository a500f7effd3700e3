/*
 * Turns feed JSON into typed card objects. The public createCards walks a JSON array and
 * serializes each element to a string. It passes that string to the private string overload, which
 * parses it again and hands it to the public createCard. That method picks a card class from the
 * type the key provider reads out of the JSON. Elements that are null or of an unknown type, and
 * elements that fail to parse, are dropped, so the returned list never holds nulls.
 */
package app.core

import com.braze.enums.CardKey
import com.braze.enums.CardType
import com.braze.models.cards.BannerImageCard
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ControlCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.braze.storage.ICardStorageProvider
import com.braze.support.BrazeLogger
import com.braze.support.BrazeLogger.brazelog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object CardFactory {
    /**
     * Every recognized type gets the same five arguments. Any type outside the five listed
     * branches yields null rather than an exception. A JSONException thrown while reading the type
     * or building a card goes up to the caller.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun createCard(
        jsonObject: JSONObject,
        cardKeyProvider: CardKey.Provider,
        brazeManager: IBrazeManager,
        cardStorageProvider: ICardStorageProvider<*>,
        cardAnalyticsProvider: CardAnalyticsProvider
    ): Card? {
        return when (cardKeyProvider.getCardTypeFromJson(jsonObject)) {
            CardType.BANNER -> BannerImageCard(jsonObject, cardKeyProvider, brazeManager, cardStorageProvider, cardAnalyticsProvider)
            CardType.CAPTIONED_IMAGE -> CaptionedImageCard(jsonObject, cardKeyProvider, brazeManager, cardStorageProvider, cardAnalyticsProvider)
            CardType.SHORT_NEWS -> ShortNewsCard(jsonObject, cardKeyProvider, brazeManager, cardStorageProvider, cardAnalyticsProvider)
            CardType.TEXT_ANNOUNCEMENT -> TextAnnouncementCard(jsonObject, cardKeyProvider, brazeManager, cardStorageProvider, cardAnalyticsProvider)
            CardType.CONTROL -> ControlCard(jsonObject, cardKeyProvider, brazeManager, cardStorageProvider, cardAnalyticsProvider)
            else -> null
        }
    }

    /**
     * Parses the string into a JSONObject first. A string that is not a JSON object, such as a
     * bare number, throws a JSONException here.
     */
    @Throws(JSONException::class)
    private fun createCard(
        jsonString: String,
        cardKeyProvider: CardKey.Provider,
        brazeManager: IBrazeManager,
        cardStorageProvider: ICardStorageProvider<*>,
        cardAnalyticsProvider: CardAnalyticsProvider
    ): Card? {
        return createCard(
            jsonObject = JSONObject(jsonString),
            cardKeyProvider = cardKeyProvider,
            brazeManager = brazeManager,
            cardStorageProvider = cardStorageProvider,
            cardAnalyticsProvider = cardAnalyticsProvider
        )
    }

    @JvmStatic
    fun createCards(
        cardJsonStringArray: JSONArray,
        cardKeyProvider: CardKey.Provider,
        brazeManager: IBrazeManager,
        cardStorageProvider: ICardStorageProvider<*>,
        cardAnalyticsProvider: CardAnalyticsProvider
    ): List<Card> {
        // Walks indices 0 to length minus 1. For JSON null entries opt returns the non-null
        // JSONObject.NULL, so they pass this filter. They then become the string "null" when
        // parsed again, throw, and are logged and skipped.
        return (0 until cardJsonStringArray.length())
            .asSequence()
            .filter { cardJsonStringArray.opt(it) != null }
            .map { cardJsonStringArray[it] }
            .map { json ->
                try {
                    createCard(json.toString(), cardKeyProvider, brazeManager, cardStorageProvider, cardAnalyticsProvider)
                } catch (e: Exception) {
                    // Any exception, not only JSONException, is caught for each element. One bad
                    // card is logged together with the whole array, and the remaining cards still
                    // load.
                    brazelog(priority = BrazeLogger.Priority.E, throwable = e) { CardJsonParseFailureLog(json, cardJsonStringArray)() }
                    null
                }
            }
            .filterNotNull()
            .toList()
    }
}
