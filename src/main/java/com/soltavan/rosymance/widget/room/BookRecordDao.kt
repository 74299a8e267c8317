/*
 * Stores reading records in the bookRecord table, looked up or deleted by bookNo.
 */
package com.soltavan.rosymance.widget.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soltavan.rosymance.model.bean.BookRecordModel

/**
 * Data Access Object
 */
@Dao
interface BookRecordDao {

    /**
     * 获取bookNo的记录数据
     */
    @Query("SELECT * FROM bookRecord WHERE bookNo = (:bookNo)")
    fun getBookRecordByBookNo(bookNo: String): List<BookRecordModel>

    /**
     * 获取所有的记录数据
     */
    @Query("SELECT * FROM bookRecord")
    fun getAll(): List<BookRecordModel>

    /**
     * 插入数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(bookRecord: BookRecordModel)

    /**
     * Batch form of insertOrReplace; any record whose primary key already exists replaces the old
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateAll(bookRecords: List<BookRecordModel>)

    /**
     * 根据bookNo删除记录数据
     */
    @Query("DELETE FROM bookRecord WHERE bookNo = (:bookNo)")
    fun deleteBookRecord(bookNo: String)

    /**
     * Empties the whole table, unlike deleteBookRecord, which removes only one book's rows.
     */
    @Query("DELETE FROM bookRecord")
    fun deleteAll()
}
