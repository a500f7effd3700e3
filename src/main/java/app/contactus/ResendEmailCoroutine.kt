/*
 * Passes the given string to the order repository's deleteOrderById.
 */
package app.contactus

import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel

suspend fun ContactUsViewModel.resendEmail(email: String) {
    orderRepository.deleteOrderById(email)
}
