/*
 * Reads and writes the ten-column rows of the bookChapter table through a Room database, mapping
 * each row to a BookChapter. The constructor prepares four write helpers: an insert-or-replace
 * adapter, an update adapter keyed on chapterNo, and two shared delete statements. Every write
 * runs inside its own transaction, which is committed only when the statement finishes without
 * throwing. Each read binds a pooled query, walks the cursor column by column, and closes the
 * cursor and releases the query in a finally block. Nullable columns map to null in both
 * directions, except point, which is a plain int.
 */
package app.db.chapter;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soltavan.rosymance.model.read.BookChapter;
import com.soltavan.rosymance.widget.room.BookChapterDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BookChapterDaoImpl implements BookChapterDao {
  /**
   * Database that every statement and query runs on, and the source of the transactions each write
   * opens and ends.
   */
  private final RoomDatabase db;

  /**
   * Writes whole chapters with INSERT OR REPLACE, so a row that clashes on a unique key is removed
   * and the new row takes its place instead of the insert failing.
   */
  private final EntityInsertionAdapter<BookChapter> insertionAdapter;

  /**
   * Rewrites all ten columns of the row whose chapterNo equals the entity's own chapterNo.
   */
  private final EntityDeletionOrUpdateAdapter<BookChapter> updateAdapter;

  /**
   * Prepared once and handed out by acquire and release, so each use must end with release for the
   * statement to be reused.
   */
  private final SharedSQLiteStatement deleteByBookNoStatement;

  private final SharedSQLiteStatement deleteStartOrderByStatement;

  /**
   * All four helpers are built on __db, so their statements run on the same database that the
   * write methods below open transactions on.
   */
  public BookChapterDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<BookChapter>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bookChapter` (`chapterNo`,`bookNo`,`lockStatus`,`orderBy`,`title`,`contentUrl`,`secretKey`,`readStatus`,`chapterPreview`,`point`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BookChapter entity) {
        // Placeholders 1 to 10 follow the column list of the INSERT in order; moving a column in
        // one place without the other shifts every value into the wrong column.
        if (entity.getChapterNo() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChapterNo());
        }
        if (entity.getBookNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBookNo());
        }
        if (entity.getLockStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLockStatus());
        }
        if (entity.getOrderBy() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOrderBy());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getContentUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getContentUrl());
        }
        if (entity.getSecretKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSecretKey());
        }
        if (entity.getReadStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getReadStatus());
        }
        if (entity.getChapterPreview() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getChapterPreview());
        }
        // point is a primitive int, so it is always bound and never written as NULL, unlike the
        // boxed fields above.
        statement.bindLong(10, entity.getPoint());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<BookChapter>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, and the caller's transaction then ends
        // without being marked successful, so the change rolls back.
        return "UPDATE OR ABORT `bookChapter` SET `chapterNo` = ?,`bookNo` = ?,`lockStatus` = ?,`orderBy` = ?,`title` = ?,`contentUrl` = ?,`secretKey` = ?,`readStatus` = ?,`chapterPreview` = ?,`point` = ? WHERE `chapterNo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BookChapter entity) {
        if (entity.getChapterNo() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChapterNo());
        }
        if (entity.getBookNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBookNo());
        }
        if (entity.getLockStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLockStatus());
        }
        if (entity.getOrderBy() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOrderBy());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getContentUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getContentUrl());
        }
        if (entity.getSecretKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSecretKey());
        }
        if (entity.getReadStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getReadStatus());
        }
        if (entity.getChapterPreview() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getChapterPreview());
        }
        statement.bindLong(10, entity.getPoint());
        // The eleventh placeholder is the WHERE key. Binding chapterNo again means the update
        // finds the row by the entity's current chapterNo, and a chapter whose chapterNo is null
        // matches no row because NULL = NULL is never true in SQL.
        if (entity.getChapterNo() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getChapterNo());
        }
      }
    };
    this.deleteByBookNoStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM bookChapter WHERE bookNo = (?)";
      }
    };
    this.deleteStartOrderByStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM bookChapter WHERE bookNo = (?) and orderBy > (?) ";
      }
    };
  }

  /**
   * Room asks for this list of type converters; it is empty because every column maps directly to
   * a String, Integer or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertOrUpdateAll(List<BookChapter> list) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the batch; an empty list just commits an
    // empty transaction.
    db.beginTransaction();
    try {
      insertionAdapter.insert(list);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteByBookNo(String bookNo) {
    db.assertNotSuspendingTransaction();
    // The shared statement has to be released in the finally block even when the delete fails, or
    // later calls cannot reuse it.
    SupportSQLiteStatement stmt = deleteByBookNoStatement.acquire();
    // A null bookNo is bound as NULL, and bookNo = NULL is never true, so nothing is deleted in
    // that case.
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
      // Released only after the transaction has ended, so the statement is not handed out again
      // while it may still be in use.
      deleteByBookNoStatement.release(stmt);
    }
  }

  /**
   * Keeps a book's chapters up to and including orderBy. For orderBy 5, rows with orderBy 1 to 5
   * stay and rows with 6 and above are deleted; rows whose orderBy is NULL are never deleted,
   * because the comparison is unknown.
   */
  @Override
  public void deleteStartOrderBy(String bookNo, int orderBy) {
    db.assertNotSuspendingTransaction();
    SupportSQLiteStatement stmt = deleteStartOrderByStatement.acquire();
    if (bookNo == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, bookNo);
    }
    stmt.bindLong(2, orderBy);
    db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteStartOrderByStatement.release(stmt);
    }
  }

  @Override
  public void updateBookChapter(BookChapter... strings) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handleMultiple runs the update once per chapter. A chapter with no matching row changes
      // nothing and raises no error, and an empty argument list updates nothing.
      updateAdapter.handleMultiple(strings);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<BookChapter> getChaptersByBookNo(String bookNo, int start, int num) {
    // SQL takes LIMIT before OFFSET, so num binds to placeholder 2 and start to placeholder 3. For
    // example, start 20 and num 10 return the 21st to 30th chapters by orderBy, and SQLite sorts
    // rows with a NULL orderBy first.
    final String _sql = "SELECT * FROM bookChapter WHERE bookNo = (?) ORDER BY orderBy ASC limit (?) offset (?)";
    // Acquires a pooled query for three arguments; it goes back to the pool in the finally block,
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (bookNo == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bookNo);
    }
    int _argIndex = 2;
    _statement.bindLong(_argIndex, num);
    _argIndex = 3;
    _statement.bindLong(_argIndex, start);
    db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a column missing from the
      // result throws here instead of the code reading the wrong column.
      final int _cursorIndexOfChapterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterNo");
      final int _cursorIndexOfBookNo = CursorUtil.getColumnIndexOrThrow(_cursor, "bookNo");
      final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lockStatus");
      final int _cursorIndexOfOrderBy = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBy");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
      final int _cursorIndexOfSecretKey = CursorUtil.getColumnIndexOrThrow(_cursor, "secretKey");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
      final int _cursorIndexOfChapterPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPreview");
      final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
      // getCount sizes the list to the number of rows, so it never grows while it is being filled.
      final List<BookChapter> _result = new ArrayList<BookChapter>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookChapter _item;
        final String _tmpChapterNo;
        // Each nullable column is checked with isNull first, so a NULL stays null instead of
        // becoming 0 or a string.
        if (_cursor.isNull(_cursorIndexOfChapterNo)) {
          _tmpChapterNo = null;
        } else {
          _tmpChapterNo = _cursor.getString(_cursorIndexOfChapterNo);
        }
        final String _tmpBookNo;
        if (_cursor.isNull(_cursorIndexOfBookNo)) {
          _tmpBookNo = null;
        } else {
          _tmpBookNo = _cursor.getString(_cursorIndexOfBookNo);
        }
        final Integer _tmpLockStatus;
        if (_cursor.isNull(_cursorIndexOfLockStatus)) {
          _tmpLockStatus = null;
        } else {
          _tmpLockStatus = _cursor.getInt(_cursorIndexOfLockStatus);
        }
        final Integer _tmpOrderBy;
        if (_cursor.isNull(_cursorIndexOfOrderBy)) {
          _tmpOrderBy = null;
        } else {
          _tmpOrderBy = _cursor.getInt(_cursorIndexOfOrderBy);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpContentUrl;
        if (_cursor.isNull(_cursorIndexOfContentUrl)) {
          _tmpContentUrl = null;
        } else {
          _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
        }
        final String _tmpSecretKey;
        if (_cursor.isNull(_cursorIndexOfSecretKey)) {
          _tmpSecretKey = null;
        } else {
          _tmpSecretKey = _cursor.getString(_cursorIndexOfSecretKey);
        }
        final Integer _tmpReadStatus;
        if (_cursor.isNull(_cursorIndexOfReadStatus)) {
          _tmpReadStatus = null;
        } else {
          _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        }
        final String _tmpChapterPreview;
        if (_cursor.isNull(_cursorIndexOfChapterPreview)) {
          _tmpChapterPreview = null;
        } else {
          _tmpChapterPreview = _cursor.getString(_cursorIndexOfChapterPreview);
        }
        final int _tmpPoint;
        // point is read without a null check because the entity holds it as an int.
        _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
        // Constructor arguments follow the same ten-column order that the insert uses.
        _item = new BookChapter(_tmpChapterNo,_tmpBookNo,_tmpLockStatus,_tmpOrderBy,_tmpTitle,_tmpContentUrl,_tmpSecretKey,_tmpReadStatus,_tmpChapterPreview,_tmpPoint);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query frees both resources even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookChapter> getAllChaptersByBookNo(String bookNo) {
    // Same row mapping as the paged query but without LIMIT and OFFSET, so every chapter of the
    // book comes back, ordered by orderBy ascending.
    final String _sql = "SELECT * FROM bookChapter WHERE bookNo = (?) ORDER BY orderBy ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (bookNo == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bookNo);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfChapterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterNo");
      final int _cursorIndexOfBookNo = CursorUtil.getColumnIndexOrThrow(_cursor, "bookNo");
      final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lockStatus");
      final int _cursorIndexOfOrderBy = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBy");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
      final int _cursorIndexOfSecretKey = CursorUtil.getColumnIndexOrThrow(_cursor, "secretKey");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
      final int _cursorIndexOfChapterPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPreview");
      final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
      final List<BookChapter> _result = new ArrayList<BookChapter>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookChapter _item;
        final String _tmpChapterNo;
        if (_cursor.isNull(_cursorIndexOfChapterNo)) {
          _tmpChapterNo = null;
        } else {
          _tmpChapterNo = _cursor.getString(_cursorIndexOfChapterNo);
        }
        final String _tmpBookNo;
        if (_cursor.isNull(_cursorIndexOfBookNo)) {
          _tmpBookNo = null;
        } else {
          _tmpBookNo = _cursor.getString(_cursorIndexOfBookNo);
        }
        final Integer _tmpLockStatus;
        if (_cursor.isNull(_cursorIndexOfLockStatus)) {
          _tmpLockStatus = null;
        } else {
          _tmpLockStatus = _cursor.getInt(_cursorIndexOfLockStatus);
        }
        final Integer _tmpOrderBy;
        if (_cursor.isNull(_cursorIndexOfOrderBy)) {
          _tmpOrderBy = null;
        } else {
          _tmpOrderBy = _cursor.getInt(_cursorIndexOfOrderBy);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpContentUrl;
        if (_cursor.isNull(_cursorIndexOfContentUrl)) {
          _tmpContentUrl = null;
        } else {
          _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
        }
        final String _tmpSecretKey;
        if (_cursor.isNull(_cursorIndexOfSecretKey)) {
          _tmpSecretKey = null;
        } else {
          _tmpSecretKey = _cursor.getString(_cursorIndexOfSecretKey);
        }
        final Integer _tmpReadStatus;
        if (_cursor.isNull(_cursorIndexOfReadStatus)) {
          _tmpReadStatus = null;
        } else {
          _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        }
        final String _tmpChapterPreview;
        if (_cursor.isNull(_cursorIndexOfChapterPreview)) {
          _tmpChapterPreview = null;
        } else {
          _tmpChapterPreview = _cursor.getString(_cursorIndexOfChapterPreview);
        }
        final int _tmpPoint;
        _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
        _item = new BookChapter(_tmpChapterNo,_tmpBookNo,_tmpLockStatus,_tmpOrderBy,_tmpTitle,_tmpContentUrl,_tmpSecretKey,_tmpReadStatus,_tmpChapterPreview,_tmpPoint);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getChaptersNumByBookNo(String bookNo) {
    // Without GROUP BY, count(*) yields exactly one row even when no chapter matches, and that row
    // holds 0; the moveToFirst fallback also gives 0 for a cursor with no row at all.
    final String _sql = "SELECT count(*) FROM bookChapter WHERE bookNo = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (bookNo == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bookNo);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
