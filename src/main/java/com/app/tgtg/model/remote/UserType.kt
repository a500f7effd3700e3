/*
 * Enumerates the two user kinds that user data can carry.
 */
package com.app.tgtg.model.remote

enum class UserType {
    USER,
    CHARITY_USER,
}
