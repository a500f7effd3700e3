/*
 * Describes one help desk question with its text ids, button settings and tracking value, and
 * writes it to a parcel field by field in the exact order that ParcelableCreator kind 1 reads it.
 * Every nullable field except trackingValue is preceded by a 0/1 flag.
 */
package app.helpdesk

import android.os.Parcel
import android.os.Parcelable

data class HelpDeskQuestion (
    val questionTxt: Int,
    val answerTxt: List<Int>,
    val titleTxt: Int = 0,
    val btnTxt: Int? = null,
    val shouldShowBtn: Boolean = false,
    val showNeedHelpBtn: Boolean = true,
    val btnAction: HelpDeskAction? = null,
    val btnOtherAction: HelpDeskAction? = null,
    val showInstagramBtn: Boolean = false,
    val trackingValue: String? = null,
) : Parcelable {
    override fun describeContents() = 0
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(questionTxt)
        // The count goes first so the reader knows how many ints to read: answers [a, b] are
        // written as 2, a, b.
        out.writeInt(answerTxt.size)
        for (v in answerTxt)
            out.writeInt(v)
        out.writeInt(titleTxt)
        if (btnTxt == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(btnTxt)
        }
        out.writeInt(if (shouldShowBtn) 1 else 0)
        out.writeInt(if (showNeedHelpBtn) 1 else 0)
        if (btnAction == null) out.writeInt(0) else {
            out.writeInt(1)
            // Enums are written by name and read back with valueOf, which throws if the name
            // matches no HelpDeskAction constant.
            out.writeString(btnAction!!.name)
        }
        if (btnOtherAction == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(btnOtherAction!!.name)
        }
        out.writeInt(if (showInstagramBtn) 1 else 0)
        // This string has no flag, because writeString records null itself and readString returns
        // it.
        out.writeString(trackingValue)
    }
    
    companion object {
        
        @JvmField
        val CREATOR = ParcelableCreator(1) as Parcelable.Creator<HelpDeskQuestion>
    }
}
