/*
 * Implements UserInfoDao on Room for the userInfo table. An insertion adapter writes or replaces a
 * whole row, one shared statement clears the table, and getAll reads every row back into a
 * UserInfoModel. All eight columns are nullable here, including sex, which is stored as an integer
 * and read back as a boxed Integer so a missing value stays null instead of becoming 0.
 */
package app.db.chapter;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soltavan.rosymance.model.bean.UserInfoModel;
import com.soltavan.rosymance.widget.room.UserInfoDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UserInfoDao_Impl implements UserInfoDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<UserInfoModel> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public UserInfoDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<UserInfoModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row clashing on a unique or primary key is replaced, so
        // insertOrUpdate both adds and updates.
        return "INSERT OR REPLACE INTO `userInfo` (`bindCode`,`userNo`,`bindType`,`headUrl`,`nickName`,`sex`,`toKen`,`email`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserInfoModel entity) {
        // Each getter is checked for null first, because the bind methods need a value. Indices 1
        // to 8 follow the column list in the INSERT.
        if (entity.getBindCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBindCode());
        }
        if (entity.getUserNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserNo());
        }
        if (entity.getBindType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBindType());
        }
        if (entity.getHeadUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHeadUrl());
        }
        if (entity.getNickName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNickName());
        }
        // sex is an Integer: null binds NULL, and any other value is unboxed and stored as a long.
        if (entity.getSex() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSex());
        }
        if (entity.getToKen() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getToKen());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getEmail());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM userInfo";
      }
    };
  }

  /**
   * No type converters are needed, because every column maps to a String or an Integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertOrUpdate(UserInfoModel entity) {
    // Throws if called inside a suspending transaction. The write then runs in its own
    // transaction, so a failed insert rolls back.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in finally after the
    // transaction ends, so it is returned even if the delete throws.
    SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }

  @Override
  public List<UserInfoModel> getAll() {
    final String _sql = "SELECT * FROM userInfo";
    // No arguments are bound, hence the 0; the query is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column indexes are found by name, and a missing column throws rather than filling a wrong
      // field.
      final int _cursorIndexOfBindCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bindCode");
      final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "userNo");
      final int _cursorIndexOfBindType = CursorUtil.getColumnIndexOrThrow(_cursor, "bindType");
      final int _cursorIndexOfHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "headUrl");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfToKen = CursorUtil.getColumnIndexOrThrow(_cursor, "toKen");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      // An empty table gives an empty list, never null.
      final List<UserInfoModel> _result = new ArrayList<UserInfoModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpBindCode;
        if (_cursor.isNull(_cursorIndexOfBindCode)) {
          _tmpBindCode = null;
        } else {
          _tmpBindCode = _cursor.getString(_cursorIndexOfBindCode);
        }
        final String _tmpUserNo;
        if (_cursor.isNull(_cursorIndexOfUserNo)) {
          _tmpUserNo = null;
        } else {
          _tmpUserNo = _cursor.getString(_cursorIndexOfUserNo);
        }
        final String _tmpBindType;
        if (_cursor.isNull(_cursorIndexOfBindType)) {
          _tmpBindType = null;
        } else {
          _tmpBindType = _cursor.getString(_cursorIndexOfBindType);
        }
        final String _tmpHeadUrl;
        if (_cursor.isNull(_cursorIndexOfHeadUrl)) {
          _tmpHeadUrl = null;
        } else {
          _tmpHeadUrl = _cursor.getString(_cursorIndexOfHeadUrl);
        }
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        // Read as an Integer behind a null check, matching how it is bound.
        final Integer _tmpSex;
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        }
        final String _tmpToKen;
        if (_cursor.isNull(_cursorIndexOfToKen)) {
          _tmpToKen = null;
        } else {
          _tmpToKen = _cursor.getString(_cursorIndexOfToKen);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        // The ninth argument is not a column, and every loaded model gets false for it.
        _result.add(new UserInfoModel(_tmpBindCode,_tmpUserNo,_tmpBindType,_tmpHeadUrl,_tmpNickName,_tmpSex,_tmpToKen,_tmpEmail, false));
      }
      return _result;
    } finally {
      // Both run even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
