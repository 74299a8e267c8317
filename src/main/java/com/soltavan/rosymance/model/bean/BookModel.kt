package com.soltavan.rosymance.model.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.read.BookChapter
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "bookModel")
@TypeConverters(TagsConverters::class)
data class BookModel(
    @PrimaryKey
    var id: String,
    var userNo: String?,
    var bookNo: String = "",
    var authorName: String?,
    var bookType: Int,
    var briefIntroduction: String?,
    var coverImageUrl: String?,
    var language: String?,
    var publishStatus: Int,
    var readers: Int = 0,
    var sellingPoint: String?,
    @JvmSuppressWildcards
    var tags: List<TagNewModel>,
    var title: String?,
    var readRate: Int = 0,
    var readStatus: Int = 0,
    var rebate: Int = 0,
    var words: Int = 0,
    var lastRead: String?,
    var lastChapter: String = "",
    var updated: String?,
    var createAt: String?,
    var releaseNewChapterAt: String?,     // 发布最新一章的时间
    var updateAt: String?,
    @Ignore
    var editVisible: Boolean?,
    @Ignore
    var editChecked: Boolean?,
    @Ignore
    var mChapters: List<BookChapter>? = ArrayList(),
    @Ignore
    var targetPosition: Int = -1,
    var source: Int = 1,      // user added: 1
    @Ignore
    var updateStatus: Boolean = false,
    var hasPoint: Int = 0,
    @Ignore
    var recommendType: Int = 0,
    @Ignore
    var bookRanking: Int = 0,
    @Ignore
    var bookDetailStatus: Int = 0,          // 1：可以直接跳转详情
    @Ignore
    var themes: List<BookThemeModel> = ArrayList(),          // 书籍主题
    var libraryFlag: Int = 0,
) : java.io.Serializable {

    /**
     * Arguments go by position in declaration order, so adding, removing or reordering a property
     * means updating this list too.
     */
    constructor() : this(
        "", "", "", "", 0, "", "", "", 0, 0, "", emptyList(), "", 0, 0, 0, 0, "", "", "", "", "", "",
        false, false, emptyList(), -1, 1, false, 0, 0, 0, 0, emptyList(), 1
    )

    fun getReadRateStr(): String? {
        // Only 1 to 99 show a percentage, for example 45 gives "45%". 0, 100 and out-of-range
        // values give an empty string.
        return if (readRate in 1..99) {
            "$readRate%"
        } else {
            ""
        }
    }

    // 是否是推荐书
    fun isRecommend(): Boolean {
        if (tags.size > 0) {
            for (tag in tags) {
                // Tags with a null type are skipped. An empty tag list returns false.
                val type = tag.type ?: continue
                if (type == 1) {
                    return true
                }
            }
        }
        return false
    }

    // 是否更新
    fun isUpdated(): Boolean {
        return updateStatus
    }

    // 是否可跳转详情页
    fun canJumpToDetail(): Boolean {
        return bookDetailStatus == 1
    }

    // 是否为用户添加的书
    fun isUserAddedBook(): Boolean {
        return source == 1
    }

    fun setmChapters(mChapters: List<BookChapter>?) {
        this.mChapters = mChapters
    }

    fun getPublishStatusStr(): String {
        // Only 20 maps to completed. 0 and any other code show ongoing.
        return when (publishStatus) {
            0 -> App.instance.getString(R.string.book_publish_status_ongoing)
            20 -> App.instance.getString(R.string.book_publish_status_completed)
            else -> App.instance.getString(R.string.book_publish_status_ongoing)
        }
    }

    /**
     * Only reads item and never this, so any instance can make the copy. Starts from BookModel()
     * and overwrites each field. The tags, mChapters and themes lists are shared with item, not duplicated.
     */
    fun copyBookModel(item: BookModel): BookModel {
        val tempModel = BookModel()
        tempModel.id = item.id
        tempModel.userNo = item.userNo
        tempModel.bookNo = item.bookNo
        tempModel.authorName = item.authorName
        tempModel.bookType = item.bookType
        tempModel.briefIntroduction = item.briefIntroduction
        tempModel.coverImageUrl = item.coverImageUrl
        tempModel.language = item.language
        tempModel.publishStatus = item.publishStatus
        tempModel.readers = item.readers
        tempModel.sellingPoint = item.sellingPoint
        tempModel.tags = item.tags
        tempModel.title = item.title
        tempModel.readRate = item.readRate
        tempModel.readStatus = item.readStatus
        tempModel.rebate = item.rebate
        tempModel.words = item.words
        tempModel.lastRead = item.lastRead
        tempModel.lastChapter = item.lastChapter
        tempModel.updated = item.updated
        tempModel.createAt = item.createAt
        tempModel.createAt = item.createAt
        tempModel.releaseNewChapterAt = item.releaseNewChapterAt
        tempModel.updateAt = item.updateAt
        tempModel.editVisible = item.editVisible
        tempModel.editChecked = item.editChecked
        tempModel.mChapters = item.mChapters
        tempModel.targetPosition = item.targetPosition
        tempModel.source = item.source
        tempModel.updateStatus = item.updateStatus

        tempModel.hasPoint = item.hasPoint
        tempModel.recommendType = item.recommendType
        tempModel.bookRanking = item.bookRanking
        tempModel.bookDetailStatus = item.bookDetailStatus
        tempModel.themes = item.themes
        tempModel.libraryFlag = item.libraryFlag
        return tempModel
    }
}
