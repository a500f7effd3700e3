package forms

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a post-purchase prompt's form held, kept in the fragment's saved state under "entryUser". */
@Parcelize
class FormDetails : Parcelable
