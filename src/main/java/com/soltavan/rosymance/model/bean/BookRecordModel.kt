/*
 * Stores one reading-progress row per book in the bookRecord Room table, and the class is also
 * serializable with kotlinx.
 */
package com.soltavan.rosymance.model.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlinx.serialization.Serializable

/**
 * Only bookNo is the key, so rows for one book under different userNo values cannot coexist.
 */
@Serializable
@Entity(tableName = "bookRecord")
class BookRecordModel(
    @PrimaryKey var bookNo: String,
    var currentChapterNo: String?,
    var currentPage: Int = 0,
    var currentWord: Int = 0,
    var readRate: Int = 0,
    var readStatus: Int = 0,
    var userNo: String?,
    var channel: String? = "0",
    var chapter: Int = 0,
    var pagePos: Int = 0,
)
