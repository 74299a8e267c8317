/*
 * Reads and writes rows of the bookModel table by bookNo, where libraryFlag = 1 marks a book on
 * the shelf and other rows hold plain book info. Both inserts use REPLACE, so a row with an
 * existing primary key is overwritten.
 */
package com.soltavan.rosymance.widget.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soltavan.rosymance.model.bean.BookModel

@Dao
interface BookDao {

    /**
     * 获取书架中所有的书籍
     */
    @Query("SELECT * FROM bookModel where libraryFlag = 1")
    fun getAllLibraryBooks(): List<BookModel>

    /**
     * 根据BookNo获取书架中的书籍
     */
    @Query("SELECT * FROM bookModel WHERE bookNo = (:bookNo) and libraryFlag = 1")
    fun getSingleLibraryBookByBookNo(bookNo: String): List<BookModel>

    /**
     * 根据BookNo获取书籍信息
     */
    @Query("SELECT * FROM bookModel WHERE bookNo = (:bookNo)")
    fun getNormalBookByBookNo(bookNo: String): List<BookModel>

    /**
     * 插入数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateAll(repos: List<BookModel>)

    /**
     * 插入数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(book: BookModel)

    /**
     * 根据bookNo删除书籍
     */
    @Query("DELETE FROM bookModel WHERE bookNo = (:bookNo)")
    fun deleteBook(bookNo: String)

    /**
     * Removes every book row, whatever its libraryFlag.
     */
    @Query("DELETE FROM bookModel")
    fun deleteAll()

    /**
     * Clears only shelf rows, so books with another flag stay readable through
     * getNormalBookByBookNo.
     */
    @Query("DELETE FROM bookModel where libraryFlag = 1")
    fun deleteLibraryBooks()
}
