/*
 * Holds a help desk topic, its toolbar title int, its questions and an optional order, and writes
 * them to a parcel in the same order that ParcelableCreator kind 0 reads them back.
 */
package app.helpdesk

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.Order

data class HelpDeskObject(
    val toolbarTitle: Int,
    val topic: HelpDeskTopic,
    val listOfQuestions: ArrayList<HelpDeskQuestion>,
    var order: Order?
) : Parcelable {
	override fun describeContents() = 0
	
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(toolbarTitle)
		out.writeString(topic.name)
		out.writeInt(listOfQuestions.size)
		for (v in listOfQuestions)
			v.writeToParcel(out, flags)
		// Flag 0 means no order follows, and the reader treats any other value as present.
		if (order == null) out.writeInt(0) else {
			out.writeInt(1)
			order!!.writeToParcel(out, flags)
		}
	}

	companion object {
		
		@JvmField
		val CREATOR = ParcelableCreator(0) as Parcelable.Creator<HelpDeskObject>
	}
}
