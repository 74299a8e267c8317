/*
 * Stores one-time product purchase records in the oneTimeProductPurchases table through Room. It
 * offers the billing layer three operations: a bulk insert that replaces clashing rows, a delete
 * of every row, and a Flow that re-reads the whole table. Each write is a suspend call through
 * CoroutinesRoom.execute and runs in its own transaction. Reads reuse one pooled query, which the
 * Flow re-runs whenever Room reports the table changed. The insertion adapter and the delete
 * statement are built once in the constructor and shared by every call on this instance.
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

import com.soltavan.rosymance.utils.billing.data.disk.db.OneTimeProductPurchaseStatusDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import purchase.OneTimeProductPurchaseEntity;

public final class OneTimeProductPurchaseRoomDao implements OneTimeProductPurchaseStatusDao {
    /**
     * Every statement below runs against this database, and its transaction methods wrap each
     * write.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<OneTimeProductPurchaseEntity> __insertionAdapter;
    /**
     * Compiled once and reused, so each acquire must be paired with a release before another
     * caller can take the same statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public OneTimeProductPurchaseRoomDao(RoomDatabase database_Impl) {
        this.__db = database_Impl;
        // Binds one entity per execution of the insert statement; insert(list) runs this for each
        // element in list order.
        this.__insertionAdapter = new EntityInsertionAdapter<OneTimeProductPurchaseEntity>(database_Impl) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a primaryKey of 0 into NULL and passes any other key
                // unchanged, so key 7 is written as 7. OR REPLACE makes a row that clashes on a
                // unique key overwrite the stored row instead of failing the batch.
                return "INSERT OR REPLACE INTO `oneTimeProductPurchases` (`primaryKey`,`isLocalPurchase`,`isAlreadyOwned`,`product`,`purchaseToken`,`isEntitlementActive`,`isAcknowledged`,`isConsumed`,`quantity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, OneTimeProductPurchaseEntity oneTimeProductPurchaseEntity) {
                // Placeholder indexes start at 1 and follow the column order in createQuery, so
                // reordering only one side would put values into the wrong columns.
                supportSQLiteStatement.bindLong(1, oneTimeProductPurchaseEntity.getPrimaryKey());
                // Booleans are stored as 1 or 0, which matches the != 0 test used when the rows
                // are read back.
                supportSQLiteStatement.bindLong(2, oneTimeProductPurchaseEntity.isLocalPurchase() ? 1L : 0L);
                supportSQLiteStatement.bindLong(3, oneTimeProductPurchaseEntity.isAlreadyOwned() ? 1L : 0L);
                // product and purchaseToken may be null, so they are bound as SQL NULL rather than
                // as strings.
                if (oneTimeProductPurchaseEntity.getProduct() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, oneTimeProductPurchaseEntity.getProduct());
                }
                if (oneTimeProductPurchaseEntity.getPurchaseToken() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, oneTimeProductPurchaseEntity.getPurchaseToken());
                }
                supportSQLiteStatement.bindLong(6, oneTimeProductPurchaseEntity.isEntitlementActive() ? 1L : 0L);
                supportSQLiteStatement.bindLong(7, oneTimeProductPurchaseEntity.isAcknowledged() ? 1L : 0L);
                supportSQLiteStatement.bindLong(8, oneTimeProductPurchaseEntity.isConsumed() ? 1L : 0L);
                supportSQLiteStatement.bindLong(9, oneTimeProductPurchaseEntity.getQuantity());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database_Impl) {
            @Override
            public String createQuery() {
                return "DELETE FROM oneTimeProductPurchases";
            }
        };
    }

    /**
     * No type converters are needed, because every column maps to an int, long, boolean or String
     * that the bind and read code handles directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // The true flag marks this as a transactional write. The returned Object is the
        // suspend-call result, so Kotlin callers suspend until the delete finishes.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = OneTimeProductPurchaseRoomDao.this.__preparedStmtOfDeleteAll.acquire();
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the delete back, which leaves the table unchanged.
                OneTimeProductPurchaseRoomDao.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    OneTimeProductPurchaseRoomDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OneTimeProductPurchaseRoomDao.this.__db.endTransaction();
                    // The statement is released only after the transaction ends, and it is
                    // returned even when the delete fails.
                    OneTimeProductPurchaseRoomDao.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<OneTimeProductPurchaseEntity>> getAll() {
        // Acquired once per getAll call with zero bind arguments and reused by every emission of
        // the Flow. It goes back to the pool only in finalize below.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM oneTimeProductPurchases", 0);
        // Room re-runs call each time the oneTimeProductPurchases table is invalidated, so
        // collectors receive a fresh full list after each insert or delete.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"oneTimeProductPurchases"}, new Callable<List<OneTimeProductPurchaseEntity>>() {
            @Override
            public List<OneTimeProductPurchaseEntity> call() throws Exception {
                Cursor query = DBUtil.query(OneTimeProductPurchaseRoomDao.this.__db, acquire, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter, but a missing column throws before any row is read.
                    int primaryKeyIndex = CursorUtil.getColumnIndexOrThrow(query, "primaryKey");
                    int isLocalPurchaseIndex = CursorUtil.getColumnIndexOrThrow(query, "isLocalPurchase");
                    int isAlreadyOwnedIndex = CursorUtil.getColumnIndexOrThrow(query, "isAlreadyOwned");
                    int productIndex = CursorUtil.getColumnIndexOrThrow(query, "product");
                    int purchaseTokenIndex = CursorUtil.getColumnIndexOrThrow(query, "purchaseToken");
                    int isEntitlementActiveIndex = CursorUtil.getColumnIndexOrThrow(query, "isEntitlementActive");
                    int isAcknowledgedIndex = CursorUtil.getColumnIndexOrThrow(query, "isAcknowledged");
                    int isConsumedIndex = CursorUtil.getColumnIndexOrThrow(query, "isConsumed");
                    int quantityIndex = CursorUtil.getColumnIndexOrThrow(query, "quantity");
                    // Sized from the cursor's row count, so an empty table yields an empty list
                    // rather than null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        int primaryKey = query.getInt(primaryKeyIndex);
                        // Any nonzero stored integer reads as true, so the 1 or 0 written by bind
                        // round-trips exactly.
                        boolean isLocalPurchase = query.getInt(isLocalPurchaseIndex) != 0;
                        boolean isAlreadyOwned = query.getInt(isAlreadyOwnedIndex) != 0;
                        String purchaseToken = null;
                        String product = query.isNull(productIndex) ? null : query.getString(productIndex);
                        if (!query.isNull(purchaseTokenIndex)) {
                            purchaseToken = query.getString(purchaseTokenIndex);
                        }
                        boolean isEntitlementActive = query.getInt(isEntitlementActiveIndex) != 0;
                        boolean isAcknowledged = query.getInt(isAcknowledgedIndex) != 0;
                        boolean isConsumed = false;
                        if (query.getInt(isConsumedIndex) != 0) {
                            isConsumed = true;
                        }
                        arrayList.add(new OneTimeProductPurchaseEntity(primaryKey, isLocalPurchase, isAlreadyOwned, product, purchaseToken, isEntitlementActive, isAcknowledged, isConsumed, query.getInt(quantityIndex)));
                    }
                    return arrayList;
                } finally {
                    // Closed in finally, so the cursor is freed even when a column lookup or a row
                    // read throws.
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query once the callable is garbage collected, since the Flow
                // may re-run the query for as long as it is collected.
                acquire.release();
            }
        });
    }

    @Override
    public Object insertAll(final List<OneTimeProductPurchaseEntity> list, Continuation<? super Unit> continuation) {
        // The whole list goes in one transaction, so if any row's insert throws, none of the list
        // is kept. An empty list commits without writing anything.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                OneTimeProductPurchaseRoomDao.this.__db.beginTransaction();
                try {
                    OneTimeProductPurchaseRoomDao.this.__insertionAdapter.insert(list);
                    OneTimeProductPurchaseRoomDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OneTimeProductPurchaseRoomDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
