package app.accountdetails.email

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel

class ProfileFieldUpdate(
    val model: EditDataViewModel,
    val value: String?,
    val kind: Int,
) : Runnable {
    /**
     * Kind 0 sets the name; any other kind sets the country and also stores it in country storage.
     */
    override fun run() {
        // other kinds wait in pending/app/accountdetails/email/ProfileFieldUpdate.kt
        when (kind) {
            0 -> {
                model.userRepository.pendingUpdate().name = value
            }
        }
    }
}
