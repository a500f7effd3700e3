/*
 * Backs a support contact form. It holds the user's choices (result type, contact method, selected
 * order, attached image URIs) and sends consumer or business support requests through
 * SupportRepository. For a consumer request, sendConsumerRequest first rejects a topic that
 * contradicts the order's pickup window. It then has uploadPictures check and upload the images,
 * and puts the returned URLs into the request. Outcomes are published by setting values on lazily
 * created AnimationEndAction events. Loading is switched off on success, on failure and on both
 * file-check outcomes, but not on the wrong-topic return. Many members expose this same state
 * under other names.
 */
package com.app.tgtg.activities.tabmepage.contactus

import android.app.Application
import android.content.ContentResolver
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import app.contactus.SupportState
import app.contactus.WrongTopicType
import util.DateFormatter
import events.AnimationEndAction
import app.order3.OrderRepository
import app.continuations.SupportRepository
import app.continuations.UserRepository
import app.order.ContactMethod
import app.order.ContactReason
import app.order.ResultType
import app.order.SupportParams
import analytics.EventTrackingManager

import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.Serializable
import java.net.URLConnection

import kotlin.math.max

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.HttpException

class ContactUsViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val eventTrackingManager: EventTrackingManager,
    val contactUsRepository: SupportRepository,
    val userRepository: UserRepository
) : AndroidViewModel(application) {

    /**
     * Thrown by uploadPictures when an image is not JPEG, PNG or BMP; sendConsumerRequest catches
     * it and sets notAllowedEvent.
     */
    class FileNotAllowedException : RuntimeException()

    /**
     * Thrown by uploadPictures when the images together exceed 4,500,000 bytes;
     * sendConsumerRequest catches it and sets fileTooBigEvent.
     */
    class FileTooBigException : RuntimeException()

    var resultType: ResultType? = null
    var contactMethod: ContactMethod? = null

    var order: Order? = null
    var isUploading = false
    var isFirstVisit = true

    var isLoaded = false

    /**
     * The position of each URI in this list becomes the index in its upload name, so the first
     * image is sent as supportPic0 plus its extension.
     */
    val imageUris = arrayListOf<Uri>()

    fun entryData(): SupportParams? {
        return savedStateHandle["entryData"]
    }

    /**
     * Reading value forces the lazy, so every call returns the same loadingEvent instance.
     */
    fun loadingLiveData() = loadingEvent.value
    /**
     * Each event kind has its own instance, created on first access and then kept.
     */
    val loadingEvent =
        lazy {
            AnimationEndAction()
        }

    val errorEvent =
        lazy {
            AnimationEndAction()
        }

    val fileTooBigEvent =
        lazy {
            AnimationEndAction()
        }

    val notAllowedEvent =
        lazy {
            AnimationEndAction()
        }

    val submittedEvent =
        lazy {
            AnimationEndAction()
        }

    val supportResponseEvent =
        lazy {
            AnimationEndAction()
        }

    val wrongTopicEvent =
        lazy {
            AnimationEndAction()
        }

    val resultLiveData = MutableLiveData<Any>()

    fun errorLiveData() =
        errorEvent.value

    /** [errorLiveData] by the name the form's submit (app.contactus.contactUsSubmit) reports a failure by. */
    fun errorEvent() = errorLiveData()

    /** The order to open (app.contactus.sendOrderCoroutine). */
    val orderEvent = lazy { AnimationEndAction() }

    /** The form's choices as its callbacks read them. */
    val supportState = SupportState(this)

    /** [order] by the name the order picker (SwitchClickListener kind 4) sets it by. */
    var selectedOrder by ::order

    /** Who writes, and the reasons offered to them. */
    fun selectedOption() = supportState.options

    /** A business request's reason: the form offers none to pick. */
    val supportCategory: ContactReason? = null

    /** [userRepository] by the name the form's submit reads the user by. */
    val userManager get() = userRepository

    suspend fun submitConsumerRequest(comment: String) = sendConsumerRequest(comment)

    suspend fun submitBusinessRequest(request: BusinessSupportRequest) = sendBusinessRequest(request)

    // The names the form's coroutines (app.contactus: confirmEmail, submitRefundChoice, loadOrders) and its
    // gallery result (ActivityResultHandler) give these.
    val supportRepository get() = contactUsRepository
    val eventTracker get() = eventTrackingManager
    val contactRepository get() = submittedEvent
    val pendingOrders get() = resultLiveData
    val attachments get() = imageUris
    fun loading() = loadingLiveData()
    fun error() = errorLiveData()
    fun supportParams() = entryData()

    /** A rating screen opened from the form answered 1002 (passed on to the form's opener). */
    var resultReceived = false

    fun isPickupOver(): Boolean {
        return DateFormatter.now() >
                DateFormatter.parseToMillis(order?.redeemInterval?.intervalEnd)
    }

    /**
     * Either an unverified email or a missing or empty address is enough to require one.
     */
    fun needsEmail(): Boolean {
        val userWithoutEmail =
            !userRepository.getUserSettings().isUserEmailVerified ||
                    userRepository.getUser().email.isNullOrEmpty()

        return userWithoutEmail
    }

    suspend fun uploadPictures(): Serializable? {
        if (imageUris.isEmpty()) return null

        val parts = arrayListOf<MultipartBody.Part>()
        var byteSize = 0L

        // byteSize accumulates across all images and is checked only after the loop. For example,
        // images of 3,000,000 and 2,000,000 bytes total 5,000,000, which exceeds 4,500,000. A type
        // error in a later image is thrown before that size check.
        imageUris.forEachIndexed { index, fileUri ->

            byteSize = if (fileUri.scheme == ContentResolver.SCHEME_CONTENT) {
                //This is a SAF File
                var byteCount = 0
                // For a content URI the stream is read to the end to count its bytes; if
                // openInputStream returns null, the image adds 0.
                getApplication<Application>().contentResolver.openInputStream(fileUri)?.let { inputStream ->

                    val outputStream = ByteArrayOutputStream(
                        max(DEFAULT_BUFFER_SIZE, inputStream.available())
                    )

                    inputStream.copyTo(outputStream)
                    byteCount = outputStream.toByteArray()?.size ?: 0
                    inputStream.close()
                }
                byteSize + byteCount
            } else {
                // Any other scheme is sized from the file at the URI's path.
                File(fileUri.path).length() + byteSize
            }

            // A second stream is opened because the counting read above consumed and closed the
            // first; !! throws if the resolver returns null.
            val inputStream =
                getApplication<Application>().contentResolver.openInputStream(fileUri)!!

            val bytes = inputStream.use { it.readBytes() }
            // The type comes from the image's leading bytes, not its name; a ByteArrayInputStream
            // supports the mark and reset that this guess relies on.
            val guessedContentType =
                URLConnection.guessContentTypeFromStream(ByteArrayInputStream(bytes))

            val extension = when (guessedContentType) {
                "image/jpeg" -> ".jpg"
                "image/png" -> ".png"
                "image/bmp" -> ".bmp"
                else -> {
                    // One file of an unsupported type aborts the whole upload before anything is
                    // sent. sendConsumerRequest catches this, clears loading and reports it.
                    throw FileNotAllowedException()
                }
            }

            val imageBody = bytes
                .toRequestBody(
                    guessedContentType.toMediaTypeOrNull()
                )

            val fileName = "supportPic$index$extension"

            // Every image goes under the same form field, "files".
            val part = MultipartBody.Part.createFormData(
                "files",
                fileName,
                imageBody
            )

            parts.add(part)
        }
        //4.5MB
        if (byteSize > 4500000) {
            throw FileTooBigException()
        }

        val response = contactUsRepository
            .submitSupportList(parts)


        // An upload failure yields null, which sendConsumerRequest turns into an empty array, so
        // the request is still sent without pictures.
        return response.fold(
            onSuccess = {
                it.urls
            },
            onFailure = {
                null
            }
        )
    }

    suspend fun sendConsumerRequest(
        comment: String
    ) {

        // Cancelling after the pickup interval has ended, or reporting a missed collection before
        // it has ended, counts as the wrong topic.
        val wrongTopic =
            if (contactMethod == ContactMethod.CANCEL_ORDER && isPickupOver()) {
                WrongTopicType.CANCEL_ORDER
            } else if (
                contactMethod == ContactMethod.MISSED_COLLECTION_WINDOW &&
                !isPickupOver()
            ) {
                WrongTopicType.MISSED_COLLECTION

            } else {
                null
            }

        // The request is not sent, and loading is not cleared here.
        if (wrongTopic != null) {
            wrongTopicEvent.value.setValue(wrongTopic)
            return
        }

        try {

            // A null result becomes an empty array.
            val pictureUrls = uploadPictures() as Array<String>?
                ?: arrayOf()

            // The subject text uses the contact method's text if one is set, otherwise the result
            // type's title; resultType!! throws when both are null. The refund types passed are
            // the names of every RefundType value.
            val request = ConsumerSupportRequest(
                pictureUrls,
                comment,
                getApplication<Application>().getString(
                    contactMethod?.textRes ?: resultType!!.titleRes
                ),
                resultType,
                contactMethod,
                order?.orderId,
                enumValues<RefundType>().map { it.name }.toTypedArray(),
                userRepository.getUser().userId,
                true
            )

            val response = contactUsRepository
                .submitConsumerSupport(request)

            // On success the repository's result itself goes to supportResponseEvent, not a plain
            // true.
            response.onSuccess {
                loadingLiveData().setValue(false)
                supportResponseEvent.value.setValue(it)
            }.onFailure {
                loadingLiveData().setValue(false)
                errorEvent.value.setValue(it)
            }
        } catch (e: FileNotAllowedException) {
            loadingLiveData().setValue(false)
            notAllowedEvent.value.setValue(true)
        } catch (e: FileTooBigException) {
            loadingLiveData().setValue(false)
            fileTooBigEvent.value.setValue(true)
        }
    }

    /**
     * Unlike the consumer path, this sends the prepared request directly, with no topic check and
     * no picture upload.
     */
    suspend fun sendBusinessRequest(
        request: BusinessSupportRequest
    ) {
        val response =
            contactUsRepository.submitBusinessSupport(request)
        // A 413 response is reported as fileTooBigEvent. Any other failure goes to errorLiveData,
        // the same instance as errorEvent.value. Success sets submittedEvent to true.
        response.fold(
            onSuccess = {
                loadingLiveData().setValue(false)
                submittedEvent.value.setValue(true)
            },
            onFailure = {
                loadingLiveData().setValue(false)
                // 413: payload too large
                if (it is HttpException && it.code() == 413) {
                    fileTooBigEvent.value.setValue(true)
                } else {
                    errorLiveData().setValue(it)
                }
            }
        )
    }
}
