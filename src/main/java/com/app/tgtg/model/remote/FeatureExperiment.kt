/*
 * Carries an experiment's name, variant and payload, each nullable and defaulting to null.
 */
package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Generates both a kotlinx serializer and Android Parcel read and write code.
 */
@Serializable
@Parcelize
data class FeatureExperiment(
    var name: String? = null,
    var variant: String? = null,
    var payload: String? = null,
) : Parcelable
