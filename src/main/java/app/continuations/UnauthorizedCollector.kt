/*
 * Suspends while the unauthorized-events flow is collected, sending each value to an
 * UnauthorizedHandler.
 */
package app.continuations

class UnauthorizedCollector(private val userRepository: UserRepository) {
	suspend fun collect() = userRepository.unauthorizedEvents.flow.collect(UnauthorizedHandler(userRepository))
}
