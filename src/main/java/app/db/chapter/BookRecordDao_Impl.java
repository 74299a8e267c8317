/*
 * Implements BookRecordDao on Room for the bookRecord table. One insertion adapter writes whole
 * rows, two shared statements delete either by book number or everything, and two queries map each
 * column of the result back into a BookRecordModel. Writes run inside a begin, success, end
 * transaction so a failure rolls the change back. Shared statements are released in finally blocks
 * so the compiled statement can be reused.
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

import com.soltavan.rosymance.model.bean.BookRecordModel;
import com.soltavan.rosymance.widget.room.BookRecordDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BookRecordDao_Impl implements BookRecordDao {
  /**
   * The database every statement here runs on; it also supplies the transactions.
   */
  private final RoomDatabase db;

  /**
   * Compiled once from createQuery, then used for both single and list inserts.
   */
  private final EntityInsertionAdapter<BookRecordModel> insertionAdapter;

  private final SharedSQLiteStatement deleteBookRecordStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public BookRecordDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // OR REPLACE means a row that clashes on a unique or primary key is replaced instead of
    // rejected, so saving a record again updates it rather than throwing.
    this.insertionAdapter = new EntityInsertionAdapter<BookRecordModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bookRecord` (`bookNo`,`currentChapterNo`,`currentPage`,`currentWord`,`readRate`,`readStatus`,`userNo`,`channel`,`chapter`,`pagePos`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BookRecordModel entity) {
        // Text columns bind NULL explicitly, because bindString does not accept null. Bind indices
        // 1 to 10 must follow the column list in the INSERT above.
        if (entity.getBookNo() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBookNo());
        }
        if (entity.getCurrentChapterNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCurrentChapterNo());
        }
        // The int getters are bound directly with bindLong; they need no null check.
        statement.bindLong(3, entity.getCurrentPage());
        statement.bindLong(4, entity.getCurrentWord());
        statement.bindLong(5, entity.getReadRate());
        statement.bindLong(6, entity.getReadStatus());
        if (entity.getUserNo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUserNo());
        }
        if (entity.getChannel() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getChannel());
        }
        statement.bindLong(9, entity.getChapter());
        statement.bindLong(10, entity.getPagePos());
      }
    };
    this.deleteBookRecordStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM bookRecord WHERE bookNo = (?)";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM bookRecord";
      }
    };
  }

  /**
   * No type converters are needed, because every column maps to a String or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertOrReplace(BookRecordModel entity) {
    // Room throws here if this blocking call is made inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
      // the row back.
      insertionAdapter.insert(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateAll(List<BookRecordModel> list) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole list is written in one transaction, so either every row is written or, on
      // failure, none is. An empty list commits with no change.
      insertionAdapter.insert(list);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteBookRecord(String bookNo) {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it is returned even when the delete throws.
    SupportSQLiteStatement stmt = deleteBookRecordStatement.acquire();
    // A null bookNo binds NULL, and since bookNo = NULL is never true in SQL, it deletes no rows.
    if (bookNo == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, bookNo);
    }
    db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteBookRecordStatement.release(stmt);
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      // One statement removes every row of the table, for all books and users.
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }

  @Override
  public List<BookRecordModel> getBookRecordByBookNo(String bookNo) {
    final String _sql = "SELECT * FROM bookRecord WHERE bookNo = (?)";
    // The 1 is the number of bound arguments. The query is returned through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null bookNo matches no rows, so the result is then an empty list.
    if (bookNo == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bookNo);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Indexes are looked up once by column name, so SELECT * is read correctly whatever its
      // column order. A missing column throws instead of filling the wrong field.
      final int _cursorIndexOfBookNo = CursorUtil.getColumnIndexOrThrow(_cursor, "bookNo");
      final int _cursorIndexOfCurrentChapterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChapterNo");
      final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPage");
      final int _cursorIndexOfCurrentWord = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWord");
      final int _cursorIndexOfReadRate = CursorUtil.getColumnIndexOrThrow(_cursor, "readRate");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
      final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "userNo");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
      final int _cursorIndexOfPagePos = CursorUtil.getColumnIndexOrThrow(_cursor, "pagePos");
      // Presized to the row count; no matching rows gives an empty list, never null.
      final List<BookRecordModel> _result = new ArrayList<BookRecordModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpBookNo;
        // Text columns are checked for NULL and kept as null. The int columns that follow are read
        // with getInt without a check.
        if (_cursor.isNull(_cursorIndexOfBookNo)) {
          _tmpBookNo = null;
        } else {
          _tmpBookNo = _cursor.getString(_cursorIndexOfBookNo);
        }
        final String _tmpCurrentChapterNo;
        if (_cursor.isNull(_cursorIndexOfCurrentChapterNo)) {
          _tmpCurrentChapterNo = null;
        } else {
          _tmpCurrentChapterNo = _cursor.getString(_cursorIndexOfCurrentChapterNo);
        }
        final int _tmpCurrentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
        final int _tmpCurrentWord = _cursor.getInt(_cursorIndexOfCurrentWord);
        final int _tmpReadRate = _cursor.getInt(_cursorIndexOfReadRate);
        final int _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        final String _tmpUserNo;
        if (_cursor.isNull(_cursorIndexOfUserNo)) {
          _tmpUserNo = null;
        } else {
          _tmpUserNo = _cursor.getString(_cursorIndexOfUserNo);
        }
        final String _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        }
        final int _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
        final int _tmpPagePos = _cursor.getInt(_cursorIndexOfPagePos);
        // Example: a row with bookNo B7, currentPage 3 and pagePos 12 becomes one model carrying
        // those values, with arguments in the table's column order.
        _result.add(new BookRecordModel(_tmpBookNo,_tmpCurrentChapterNo,_tmpCurrentPage,_tmpCurrentWord,_tmpReadRate,_tmpReadStatus,_tmpUserNo,_tmpChannel,_tmpChapter,_tmpPagePos));
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if a column lookup or a row read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookRecordModel> getAll() {
    // Uses the same mapping as getBookRecordByBookNo over every row, with no argument, hence the 0
    // in acquire.
    final String _sql = "SELECT * FROM bookRecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfBookNo = CursorUtil.getColumnIndexOrThrow(_cursor, "bookNo");
      final int _cursorIndexOfCurrentChapterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChapterNo");
      final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPage");
      final int _cursorIndexOfCurrentWord = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWord");
      final int _cursorIndexOfReadRate = CursorUtil.getColumnIndexOrThrow(_cursor, "readRate");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
      final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "userNo");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
      final int _cursorIndexOfPagePos = CursorUtil.getColumnIndexOrThrow(_cursor, "pagePos");
      final List<BookRecordModel> _result = new ArrayList<BookRecordModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpBookNo;
        if (_cursor.isNull(_cursorIndexOfBookNo)) {
          _tmpBookNo = null;
        } else {
          _tmpBookNo = _cursor.getString(_cursorIndexOfBookNo);
        }
        final String _tmpCurrentChapterNo;
        if (_cursor.isNull(_cursorIndexOfCurrentChapterNo)) {
          _tmpCurrentChapterNo = null;
        } else {
          _tmpCurrentChapterNo = _cursor.getString(_cursorIndexOfCurrentChapterNo);
        }
        final int _tmpCurrentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
        final int _tmpCurrentWord = _cursor.getInt(_cursorIndexOfCurrentWord);
        final int _tmpReadRate = _cursor.getInt(_cursorIndexOfReadRate);
        final int _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        final String _tmpUserNo;
        if (_cursor.isNull(_cursorIndexOfUserNo)) {
          _tmpUserNo = null;
        } else {
          _tmpUserNo = _cursor.getString(_cursorIndexOfUserNo);
        }
        final String _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        }
        final int _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
        final int _tmpPagePos = _cursor.getInt(_cursorIndexOfPagePos);
        _result.add(new BookRecordModel(_tmpBookNo,_tmpCurrentChapterNo,_tmpCurrentPage,_tmpCurrentWord,_tmpReadRate,_tmpReadStatus,_tmpUserNo,_tmpChannel,_tmpChapter,_tmpPagePos));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
