/*
 * Fallback serializer lookup for polymorphic BasicItem. For any class name, null included, it
 * returns Item's serializer, and the companion keeps one shared instance.
 */
package app.network

import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.serialization.KSerializer

class ItemSerializerProvider : (String?) -> KSerializer<out BasicItem>
{
    override fun invoke(className: String?): KSerializer<out BasicItem>
    {
        return Item.serializer()
    }

    companion object {
        val DEFAULT_PROVIDER: ItemSerializerProvider = ItemSerializerProvider()
    }
}
