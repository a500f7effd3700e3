package app.accountdetails.email

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel

// The kinds not built yet; the rest of the class is built: src/main/java/app/accountdetails/email/ProfileFieldUpdate.kt.
class ProfileFieldUpdate(
    val model: EditDataViewModel,
    val value: String?,
    val kind: Int,
) : Runnable {
    /**
     * Kind 0 sets the name; any other kind sets the country and also stores it in country storage.
     */
    override fun run() {
        when (kind) {
            else -> {
                model.userRepository.pendingUpdate().country = value
                // The country is saved locally even when value is null.
                model.countryRepository.storage.saveCountry(value)
            }
        }
    }
}
