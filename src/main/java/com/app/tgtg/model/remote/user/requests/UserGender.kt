package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
enum class UserGender {
    MALE,
    FEMALE,
    OTHER,
    NOT_SPECIFIED
}
