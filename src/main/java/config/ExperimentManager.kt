package config

import app.continuations.UserRepository

/**
 * The experiment variants assigned to the signed-in user, as the backend sends them with the user
 * settings the app loads at its start (UserSettings.experiments, kept by the user repository).
 */
class ExperimentManager(private val userRepository: UserRepository) {

    /** The variant of [key] assigned to the signed-in user, or null when none is. */
    fun getValue(key: ExperimentKey): String? =
        userRepository.userSettings().experiments.firstOrNull { it.name == key.key }?.variant

    /** The variant of [key] assigned to the signed-in user, or null; the rating screen's name for [getValue]. */
    fun getVariant(key: ExperimentKey): String? = getValue(key)
}
