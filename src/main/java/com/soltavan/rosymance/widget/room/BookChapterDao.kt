package com.soltavan.rosymance.widget.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.soltavan.rosymance.model.read.BookChapter

/**
 * Data Access Object
 */
@Dao
interface BookChapterDao {

    /**
     * 更新BookChapter内容
     */
    @Update
    fun updateBookChapter(vararg chapter: BookChapter)

    /**
     * 获取BookChapter内容
     */
    @Query("SELECT * FROM bookChapter WHERE bookNo = (:bookNo) ORDER BY orderBy ASC")
    fun getAllChaptersByBookNo(bookNo: String): List<BookChapter>

    /**
     * 获取BookChapter数量
     */
    @Query("SELECT count(*) FROM bookChapter WHERE bookNo = (:bookNo)")
    fun getChaptersNumByBookNo(bookNo: String): Int

    /**
     * 根据bookNo清楚BookChapter表
     */
    @Query("DELETE FROM bookChapter WHERE bookNo = (:bookNo)")
    fun deleteByBookNo(bookNo: String)

    /**
     * 根据bookNo清楚 > orderBy的
     */
    @Query("DELETE FROM bookChapter WHERE bookNo = (:bookNo) and orderBy > (:orderBy) ")
    fun deleteStartOrderBy(bookNo: String, orderBy:Int)

    /**
     * 根据offset和size来获取数据
     */
    @Query("SELECT * FROM bookChapter WHERE bookNo = (:bookNo) ORDER BY orderBy ASC limit (:size) offset (:offsetNum)")
    fun getChaptersByBookNo(bookNo:String, offsetNum:Int, size:Int): List<BookChapter>

    /**
     * 插入数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateAll(chapters: List<BookChapter>)
}
