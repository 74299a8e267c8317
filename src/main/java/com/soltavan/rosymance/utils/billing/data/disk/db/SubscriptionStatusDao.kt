/*
 * Room DAO for the subscriptions table; getAll's Flow emits the full list again after each write,
 * insertAll replaces rows whose key already exists and deleteAll clears every row.
 */
package com.soltavan.rosymance.utils.billing.data.disk.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import subscription.SubscriptionEntity

/** The stored subscriptions; app.billing.room.SubscriptionStatusRoomDao implements it. */
@Dao
interface SubscriptionStatusDao {
    @Query("SELECT * FROM subscriptions")
    fun getAll(): Flow<List<SubscriptionEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(subscriptions: List<SubscriptionEntity>)

    @Query("DELETE FROM subscriptions")
    suspend fun deleteAll()
}
