/*
 * Passes each support call straight to the API service and returns its result unchanged, adding no
 * logic of its own.
 */
package app.continuations

import api.ApiService
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest

class SupportRepository(private val apiService: ApiService) {
    /**
     * JvmName sets the JVM method name explicitly, here equal to the Kotlin name, so Java callers
     * see the same name.
     */
    @JvmName("submitBusinessSupport")
    suspend fun submitBusinessSupport(request: BusinessSupportRequest) = apiService.submitBusinessSupport(request)
    @JvmName("getSupportStatus")
    suspend fun getSupportStatus(id: String) = apiService.getSupportStatus(id)
    @JvmName("submitConsumerSupport")
    suspend fun submitConsumerSupport(request: ConsumerSupportRequest) = apiService.submitConsumerSupport(request)
    @JvmName("submitRefundChoice")
    suspend fun submitRefundChoice(request: ConsumerRefundChoiceRequest) = apiService.submitRefundChoice(request)
    /**
     * The list's element type is unchecked here; values pass through exactly as given.
     */
    @JvmName("submitSupportList")
    suspend fun submitSupportList(list: List<Any?>) = apiService.submitSupportList(list)
}
