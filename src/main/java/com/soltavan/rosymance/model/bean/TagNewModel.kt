package com.soltavan.rosymance.model.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlinx.serialization.Serializable

/**
 * Keyed by tagNo alone; id defaults to 0 and is not the key.
 */
@Serializable
@Entity
data class TagNewModel(
    @PrimaryKey
    val tagNo: String,
    val bookNo: String?,
    val id: Int = 0,
    val version: Int?,
    val type: Int?,
    val tagName: String?
) : java.io.Serializable
