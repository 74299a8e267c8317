package com.soltavan.rosymance.widget.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soltavan.rosymance.model.bean.UserInfoModel

/**
 * Data Access Object
 */
@Dao
interface UserInfoDao {

    /**
     * 获取用户数据
     */
    @Query("SELECT * FROM userInfo")
    fun getAll(): List<UserInfoModel>

    /**
     * 插入用户数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(userInfo: UserInfoModel)

    /**
     * 删除表内所有数据
     */
    @Query("DELETE FROM userInfo")
    fun deleteAll()
}
