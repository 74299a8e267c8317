package com.soltavan.rosymance.model.read

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.soltavan.rosymance.utils.CommonUtils
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "bookChapter")
data class BookChapter(
    @PrimaryKey val chapterNo: String,

    var bookNo: String?,
    var lockStatus: Int?,
    var orderBy: Int?,
    var title: String?,
    var contentUrl: String?,
    var secretKey: String?,
    var readStatus: Int?,
    var chapterPreview: String?,
    var point: Int = 0
) : java.io.Serializable {
    fun getTitleForPreInstall(): String? {
        // A null or empty title falls back to chapterNo.
        return if (CommonUtils.isNullOrEmpty(title)) {
            chapterNo
        } else title
    }

    /**
     * Only lockStatus 1 unlocks; null or any other value counts as locked.
     */
    fun isLocked(): Boolean {
        return lockStatus == null || lockStatus != 1
    }

    /**
     * readStatus 1 means reading and 2 means read; null matches neither.
     */
    fun isReading(): Boolean {
        return readStatus == 1
    }

    fun isHaveRead(): Boolean {
        return readStatus == 2
    }
}
