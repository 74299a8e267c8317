/*
 * Room DAO for the oneTimeProductPurchases table: getAll returns a Flow that emits the whole table
 * again after each change, insertAll overwrites rows with an existing primary key and deleteAll
 * empties it.
 */
package com.soltavan.rosymance.utils.billing.data.disk.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import purchase.OneTimeProductPurchaseEntity

/** The stored one-time purchases; app.billing.room.OneTimeProductPurchaseRoomDao implements it. */
@Dao
interface OneTimeProductPurchaseStatusDao {
    @Query("SELECT * FROM oneTimeProductPurchases")
    fun getAll(): Flow<List<OneTimeProductPurchaseEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(purchases: List<OneTimeProductPurchaseEntity>)

    @Query("DELETE FROM oneTimeProductPurchases")
    suspend fun deleteAll()
}
