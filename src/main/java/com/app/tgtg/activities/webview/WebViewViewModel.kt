/*
 * Gives the web view page its saved-state arguments (title, URL, destination) and the repository
 * it reads remote config from.
 */
package com.app.tgtg.activities.webview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.continuations.UserRepository

@HiltViewModel
class WebViewViewModel @Inject constructor(
    val state: SavedStateHandle,
    val userRepository: UserRepository
) : ViewModel()
