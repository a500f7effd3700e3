/*
 * Finds the order's document in CharityRepository using the saved-state extras. It hands that
 * document, together with this view model, to LoadDocumentCoroutine, which runs in viewModelScope.
 * The activity watches the two LiveData fields for the outcome.
 */
package com.app.tgtg.activities.charity

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import charity.CharityRepository
import charity.LoadDocumentCoroutine
import kotlinx.coroutines.launch
import o8.DocumentType

/**
 * The screen that shows a downloaded order document (a charity's pickup document) when no other
 * app opens it: the first page of the PDF, rendered to [bitmapLiveData]; a missing or unreadable
 * file goes to [errorLiveData]. Its extras: "URL", "TYPE" (a DocumentType) and "ORDER_ID".
 */
class CharityDocumentsViewModel(
    val savedStateHandle: SavedStateHandle,
    val charityRepository: CharityRepository,
) : ViewModel() {

    val bitmapLiveData = MutableLiveData<Bitmap>()

    val errorLiveData = MutableLiveData<Throwable>()

    /** Renders the downloaded document of the order named by the extras. */
    fun loadDocument() {
        // A missing "TYPE" extra falls back to the pickup document. "ORDER_ID" is passed on as
        // read, which may be null.
        val type = savedStateHandle.get<DocumentType>("TYPE") ?: DocumentType.PICKUP_DOCUMENT
        val document = charityRepository.findDocument(type, savedStateHandle.get<String>("ORDER_ID"))
        // The coroutine belongs to viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch(block = LoadDocumentCoroutine(document, this))
    }
}
