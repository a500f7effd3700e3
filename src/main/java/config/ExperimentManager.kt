package config

import app.continuations.UserRepository
import app.order4.AppSettings2

/**
 * The experiment variants assigned to the signed-in user, kept in the user preferences under
 * the user's id and the experiment's name.
 */
class ExperimentManager(private val userRepository: UserRepository) {

    /** The variant of [key] assigned to the signed-in user, or null when none is. */
    fun getValue(key: ExperimentKey): String? =
        userRepository.user.userId?.let { AppSettings2.usersettings.getString(it + "_experiment_" + key.key, null) }

    /** Assigns [variant] of [key] to the signed-in user; null removes it. */
    fun setValue(key: ExperimentKey, variant: String?) {
        val id = userRepository.user.userId ?: return
        AppSettings2.usersettings.edit().putString(id + "_experiment_" + key.key, variant).apply()
    }

    /** The variant of [key] assigned to the signed-in user, or null; the rating screen's name for [getValue]. */
    fun getVariant(key: ExperimentKey): String? = getValue(key)
}
