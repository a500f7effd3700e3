/*
 * Defines three constants, ADMIN, CONSUMER and STORE, with no fields or methods.
 */
package com.app.tgtg.model.remote.brief

enum class CancellingUserType {
    ADMIN,
    CONSUMER,
    STORE

}
