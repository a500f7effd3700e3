package app.helpdesk

import app.continuations.UserRepository
import config.ExperimentManager

/**
 * The help centre's content: its topics and questions, which depend on the signed-in user and
 * the user's experiments. The order screens and the dynamic-price card open it on their topic.
 */
class HelpDeskConstant(
    val userRepository: UserRepository,
    val experimentManager: ExperimentManager,
)
