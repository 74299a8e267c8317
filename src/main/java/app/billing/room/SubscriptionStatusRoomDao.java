/*
 * Keeps subscription status records in the subscriptions table through Room, for the billing
 * layer's subscription DAO interface. Callers can replace rows in bulk, clear the table, or
 * observe its full contents as a Flow. Writes run as suspend calls through CoroutinesRoom.execute,
 * and each is wrapped in its own transaction on the shared database. The Flow re-runs one pooled
 * SELECT whenever Room invalidates the subscriptions table. Bind and read code convert each entity
 * to and from fourteen columns in a fixed order, storing booleans as 1 or 0 and timestamps as
 * longs.
 */
package app.billing.room;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soltavan.rosymance.utils.billing.data.disk.db.SubscriptionStatusDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import subscription.SubscriptionEntity;

public final class SubscriptionStatusRoomDao implements SubscriptionStatusDao {
    /**
     * Shared by the adapter, the delete statement and every query; its begin and end transaction
     * calls bracket each write.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<SubscriptionEntity> __insertionAdapter;
    /**
     * One compiled DELETE reused across calls, which is why deleteAll pairs acquire with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SubscriptionStatusRoomDao(RoomDatabase database_Impl) {
        this.__db = database_Impl;
        // Built once and run once per entity when insertAll passes it a list.
        this.__insertionAdapter = new EntityInsertionAdapter<SubscriptionEntity>(database_Impl) {
            @Override
            public String createQuery() {
                // Fourteen columns take fourteen placeholders. nullif(?, 0) stores NULL for a
                // primaryKey of 0, so a key of 0 becomes NULL while key 12 stays 12. OR REPLACE
                // overwrites a stored row that clashes on a unique key instead of aborting.
                return "INSERT OR REPLACE INTO `subscriptions` (`primaryKey`,`subscriptionStatusJson`,`subAlreadyOwned`,`isLocalPurchase`,`product`,`purchaseToken`,`isEntitlementActive`,`willRenew`,`activeUntilMillisec`,`isGracePeriod`,`isAccountHold`,`isPaused`,`isAcknowledged`,`autoResumeTimeMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SubscriptionEntity subscriptionEntity) {
                // Indexes 1 to 14 must match the column list in createQuery one for one; adding a
                // column means changing the SQL, this method and the reader in getAll together.
                supportSQLiteStatement.bindLong(1, subscriptionEntity.getPrimaryKey());
                // The JSON text, product and purchaseToken may be null, and each is bound as SQL
                // NULL in that case.
                if (subscriptionEntity.getSubscriptionStatusJson() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, subscriptionEntity.getSubscriptionStatusJson());
                }
                // Every boolean flag is stored as 1 or 0, which the reader turns back into a
                // boolean by testing for nonzero.
                supportSQLiteStatement.bindLong(3, subscriptionEntity.getSubAlreadyOwned() ? 1L : 0L);
                supportSQLiteStatement.bindLong(4, subscriptionEntity.isLocalPurchase() ? 1L : 0L);
                if (subscriptionEntity.getProduct() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, subscriptionEntity.getProduct());
                }
                if (subscriptionEntity.getPurchaseToken() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, subscriptionEntity.getPurchaseToken());
                }
                supportSQLiteStatement.bindLong(7, subscriptionEntity.isEntitlementActive() ? 1L : 0L);
                supportSQLiteStatement.bindLong(8, subscriptionEntity.getWillRenew() ? 1L : 0L);
                // The millisecond value is bound as a long without conversion, so the full 64-bit
                // value is kept, and getAll reads it back with getLong.
                supportSQLiteStatement.bindLong(9, subscriptionEntity.getActiveUntilMillisec());
                supportSQLiteStatement.bindLong(10, subscriptionEntity.isGracePeriod() ? 1L : 0L);
                supportSQLiteStatement.bindLong(11, subscriptionEntity.isAccountHold() ? 1L : 0L);
                supportSQLiteStatement.bindLong(12, subscriptionEntity.isPaused() ? 1L : 0L);
                supportSQLiteStatement.bindLong(13, subscriptionEntity.isAcknowledged() ? 1L : 0L);
                // Bound and read as a long in the same way as activeUntilMillisec.
                supportSQLiteStatement.bindLong(14, subscriptionEntity.getAutoResumeTimeMillis());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database_Impl) {
            @Override
            public String createQuery() {
                return "DELETE FROM subscriptions";
            }
        };
    }

    /**
     * Returns an empty list because every field is a primitive or a String that needs no type
     * converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // Runs as a transactional write, and the suspend result comes back as an Object through
        // the continuation.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = SubscriptionStatusRoomDao.this.__preparedStmtOfDeleteAll.acquire();
                // An exception from executeUpdateDelete skips setTransactionSuccessful, so
                // endTransaction rolls the delete back and no rows are lost.
                SubscriptionStatusRoomDao.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    SubscriptionStatusRoomDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SubscriptionStatusRoomDao.this.__db.endTransaction();
                    // The release sits in finally after endTransaction, so the shared statement
                    // returns to its pool on both success and failure.
                    SubscriptionStatusRoomDao.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<SubscriptionEntity>> getAll() {
        // A single pooled query with no arguments serves every emission of the returned Flow until
        // finalize releases it.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM subscriptions", 0);
        // The false flag runs each read outside a transaction. Listing subscriptions makes Room
        // re-run call after any write to that table, including the inserts and deletes in this
        // class.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"subscriptions"}, new Callable<List<SubscriptionEntity>>() {
            @Override
            public List<SubscriptionEntity> call() throws Exception {
                Cursor query = DBUtil.query(SubscriptionStatusRoomDao.this.__db, acquire, false, null);
                try {
                    // Indexes are resolved by column name once per emission, and a renamed or
                    // dropped column throws here instead of yielding wrong data.
                    int primaryKeyIndex = CursorUtil.getColumnIndexOrThrow(query, "primaryKey");
                    int subscriptionStatusJsonIndex = CursorUtil.getColumnIndexOrThrow(query, "subscriptionStatusJson");
                    int subAlreadyOwnedIndex = CursorUtil.getColumnIndexOrThrow(query, "subAlreadyOwned");
                    int isLocalPurchaseIndex = CursorUtil.getColumnIndexOrThrow(query, "isLocalPurchase");
                    int productIndex = CursorUtil.getColumnIndexOrThrow(query, "product");
                    int purchaseTokenIndex = CursorUtil.getColumnIndexOrThrow(query, "purchaseToken");
                    int isEntitlementActiveIndex = CursorUtil.getColumnIndexOrThrow(query, "isEntitlementActive");
                    int willRenewIndex = CursorUtil.getColumnIndexOrThrow(query, "willRenew");
                    int activeUntilMillisecIndex = CursorUtil.getColumnIndexOrThrow(query, "activeUntilMillisec");
                    int isGracePeriodIndex = CursorUtil.getColumnIndexOrThrow(query, "isGracePeriod");
                    int isAccountHoldIndex = CursorUtil.getColumnIndexOrThrow(query, "isAccountHold");
                    int isPausedIndex = CursorUtil.getColumnIndexOrThrow(query, "isPaused");
                    int isAcknowledgedIndex = CursorUtil.getColumnIndexOrThrow(query, "isAcknowledged");
                    int autoResumeTimeMillisIndex = CursorUtil.getColumnIndexOrThrow(query, "autoResumeTimeMillis");
                    // Sized to the row count; with no rows the loop never runs and an empty list
                    // is emitted.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        int primaryKey = query.getInt(primaryKeyIndex);
                        String purchaseToken = null;
                        // SQL NULL in the JSON, product or purchaseToken column is kept as a Java
                        // null rather than read as a string.
                        String subscriptionStatusJson = query.isNull(subscriptionStatusJsonIndex) ? null : query.getString(subscriptionStatusJsonIndex);
                        boolean subAlreadyOwned = query.getInt(subAlreadyOwnedIndex) != 0;
                        boolean isLocalPurchase = query.getInt(isLocalPurchaseIndex) != 0;
                        String product = query.isNull(productIndex) ? null : query.getString(productIndex);
                        if (!query.isNull(purchaseTokenIndex)) {
                            purchaseToken = query.getString(purchaseTokenIndex);
                        }
                        boolean isEntitlementActive = query.getInt(isEntitlementActiveIndex) != 0;
                        boolean willRenew = query.getInt(willRenewIndex) != 0;
                        // The two millisecond columns use getLong, matching the bindLong calls in
                        // the adapter, so large timestamps are not truncated.
                        long activeUntilMillisec = query.getLong(activeUntilMillisecIndex);
                        boolean isGracePeriod = query.getInt(isGracePeriodIndex) != 0;
                        boolean isAccountHold = query.getInt(isAccountHoldIndex) != 0;
                        boolean isPaused = query.getInt(isPausedIndex) != 0;
                        boolean isAcknowledged = false;
                        if (query.getInt(isAcknowledgedIndex) != 0) {
                            isAcknowledged = true;
                        }
                        // Arguments follow the SubscriptionEntity constructor order, and
                        // autoResumeTimeMillis is read inline as the last of the fourteen values.
                        arrayList.add(new SubscriptionEntity(primaryKey, subscriptionStatusJson, subAlreadyOwned, isLocalPurchase, product, purchaseToken, isEntitlementActive, willRenew, activeUntilMillisec, isGracePeriod, isAccountHold, isPaused, isAcknowledged, query.getLong(autoResumeTimeMillisIndex)));
                    }
                    return arrayList;
                } finally {
                    // The cursor closes in finally, so a throw in the middle of the loop does not
                    // leak it.
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the pooled query only when the callable is collected, because the Flow
                // may still re-run it before then.
                acquire.release();
            }
        });
    }

    @Override
    public Object insertAll(final List<SubscriptionEntity> list, Continuation<? super Unit> continuation) {
        // Every entity in list is written inside one transaction, so a throw from any insert rolls
        // back all of them, and an empty list commits with no change.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SubscriptionStatusRoomDao.this.__db.beginTransaction();
                try {
                    SubscriptionStatusRoomDao.this.__insertionAdapter.insert(list);
                    SubscriptionStatusRoomDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SubscriptionStatusRoomDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
