package consent

import android.os.Parcel
import android.os.Parcelable
import app.helpdesk.HelpDeskAction
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskQuestion
import app.helpdesk.HelpDeskTopic
import com.app.tgtg.model.remote.Order

/**
 * Reads the consent detail models (kinds 4 to 8) and the help centre's topic and question (kinds 0 and 1) back from a
 * parcel, by the same kinds and in the same field order as app.helpdesk.ParcelableCreator, the app's shared creator. Interim: the models point
 * at it until app.helpdesk.ParcelableCreator compiles (its other kinds need screens not yet built);
 * then the models' imports go back to it and this class goes.
 */
class ConsentParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    /** A list written as its size and then each element; flag 0 before it means null. */
    private fun <E> Parcel.readList(read: Parcel.() -> E): ArrayList<E> =
        readInt().let { size -> ArrayList<E>(size).also { list -> repeat(size) { list += read() } } }

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        0 -> HelpDeskObject(
            parcel.readInt(),
            HelpDeskTopic.valueOf(parcel.readString()!!),
            parcel.readList { HelpDeskQuestion.CREATOR.createFromParcel(this) },
            if (parcel.readInt() == 0) null else Order.CREATOR.createFromParcel(parcel)
        )
        1 -> HelpDeskQuestion(
            parcel.readInt(),
            parcel.readList { readInt() },
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else HelpDeskAction.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else HelpDeskAction.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readString()
        )
        4 -> EvriLioCategory(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readList { EvriLioDescription.CREATOR.createFromParcel(this) }
        )
        5 -> EvriLioDataStorageBodyWithLink(parcel.readInt(), parcel.readInt(), parcel.readInt())
        6 -> EvriLioDataStorageDescription(parcel.readInt(), parcel.readInt())
        7 -> EvriLioDescription(
            parcel.readInt(),
            if (parcel.readInt() == 0) null else EvriLioDataStorageBodyWithLink.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readList { readInt() },
            if (parcel.readInt() == 0) null else parcel.readList { EvriLioServiceDescription.CREATOR.createFromParcel(this) },
            if (parcel.readInt() == 0) null else parcel.readList { EvriLioDataStorageDescription.CREATOR.createFromParcel(this) }
        )
        else -> EvriLioServiceDescription(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T> = when (kind) {
        0 -> arrayOfNulls<HelpDeskObject>(size)
        1 -> arrayOfNulls<HelpDeskQuestion>(size)
        4 -> arrayOfNulls<EvriLioCategory>(size)
        5 -> arrayOfNulls<EvriLioDataStorageBodyWithLink>(size)
        6 -> arrayOfNulls<EvriLioDataStorageDescription>(size)
        7 -> arrayOfNulls<EvriLioDescription>(size)
        else -> arrayOfNulls<EvriLioServiceDescription>(size)
    } as Array<T>
}

/** The same creator, untyped: for the help centre's models, whose CREATOR lines cast it as the shared creator is cast. */
fun helpDeskParcelCreator(kind: Int): Parcelable.Creator<Any> = ConsentParcelCreator(kind)
