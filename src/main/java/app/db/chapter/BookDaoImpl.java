/*
 * Maps BookModel objects to rows of the SQLite table bookModel and back, using the Room
 * persistence library. Writes go through one insertion adapter that binds all 26 columns in a
 * fixed order. Deletes go through three reusable shared statements. Each of the three reads binds
 * a pooled query, then converts every cursor row into a new BookModel with the same
 * column-by-column mapping. The tags list is the only field that is not a plain column value:
 * tagsConverter turns it into one string on write and back into a list on read. Every write
 * follows the same order: acquire and bind the statement, begin a transaction, execute, mark it
 * successful, end it, then release the statement.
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

import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.model.bean.TagNewModel;
import com.soltavan.rosymance.model.bean.TagsConverters;
import com.soltavan.rosymance.widget.room.BookDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data-access implementation of BookDao backed by one RoomDatabase. The class keeps no state
 * besides the statement objects built once in the constructor and the converter, so all methods
 * share those instances. Callers must use the blocking methods off any suspending transaction,
 * because every method begins with that assertion.
 */
public final class BookDaoImpl implements BookDao {
  /**
   * The database every statement is compiled against and every transaction is opened on. It is
   * supplied once and never replaced, so all statement objects below stay tied to it.
   */
  private final RoomDatabase __db;

  /**
   * Insert helper reused by insertOrUpdate and insertOrUpdateAll. It owns the INSERT text and the
   * bind order, so those two methods can never disagree about which value goes in which column.
   */
  private final EntityInsertionAdapter<BookModel> __insertionAdapterOfBookModel;

  /**
   * Cached DELETE for the whole table. It is shared across calls, so it must be released after
   * each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Cached DELETE limited to rows whose libraryFlag is 1.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLibrary;

  /**
   * Cached DELETE with one bookNo parameter, bound fresh on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBook;

  /**
   * Converter for the tags column. It is used in both directions: fromList when binding a
   * BookModel, and fromString when reading a row. Because of that, the stored string format must
   * stay readable by fromString for any value fromList writes. One instance is shared by the
   * adapter and all three readers.
   */
  private final TagsConverters tagsConverter = new TagsConverters();

  /**
   * Builds each statement object once. Building a statement object compiles no SQL yet; each
   * createQuery below runs only when Room first needs that statement. The database handle must be
   * set first, since every anonymous statement is constructed with it.
   */
  public BookDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The column list and the bind method below must stay in step. Adding a BookModel column means
    // adding a name to the INSERT, a placeholder, and a bind call at the matching position.
    this.__insertionAdapterOfBookModel = new EntityInsertionAdapter<BookModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes this an upsert. If a row's key conflicts with an existing row,
        // SQLite deletes the old row before inserting the new one, so no unique-constraint error
        // reaches the caller. There are exactly 26 placeholders, one per listed column, numbered 1
        // to 26 from left to right.
        return "INSERT OR REPLACE INTO `bookModel` (`id`,`userNo`,`bookNo`,`authorName`,`bookType`,`briefIntroduction`,`coverImageUrl`,`language`,`publishStatus`,`readers`,`sellingPoint`,`tags`,`title`,`readRate`,`readStatus`,`rebate`,`words`,`lastRead`,`lastChapter`,`updated`,`createAt`,`releaseNewChapterAt`,`updateAt`,`source`,`hasPoint`,`libraryFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one BookModel to the 26 slots, using 1-based indexes that follow the column order of
      // the INSERT. String fields get an explicit bindNull when absent, so the column stores SQL
      // NULL rather than a text value.
      @Override
      public void bind(SupportSQLiteStatement stmt, BookModel value) {
        // Each nullable string is checked before binding: a null value goes to bindNull and
        // anything else to bindString, at the same slot number.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserNo());
        }
        if (value.getBookNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookNo());
        }
        if (value.getAuthorName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthorName());
        }
        // Numeric fields such as bookType are bound directly with bindLong and no null branch, so
        // these columns always receive a number.
        stmt.bindLong(5, value.getBookType());
        if (value.getBriefIntroduction() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBriefIntroduction());
        }
        if (value.getCoverImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCoverImageUrl());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLanguage());
        }
        stmt.bindLong(9, value.getPublishStatus());
        stmt.bindLong(10, value.getReaders());
        if (value.getSellingPoint() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSellingPoint());
        }
        // Tags are first flattened by the shared converter. Whatever string it returns is stored,
        // and a null result becomes SQL NULL in slot 12, between sellingPoint (11) and title (13).
        final String _tmp;
        _tmp = tagsConverter.fromList(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTitle());
        }
        // Slots 14 to 17 hold readRate, readStatus, rebate and words in that order, all bound as
        // integers.
        stmt.bindLong(14, value.getReadRate());
        stmt.bindLong(15, value.getReadStatus());
        stmt.bindLong(16, value.getRebate());
        stmt.bindLong(17, value.getWords());
        if (value.getLastRead() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLastRead());
        }
        if (value.getLastChapter() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLastChapter());
        }
        if (value.getUpdated() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUpdated());
        }
        if (value.getCreateAt() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCreateAt());
        }
        if (value.getReleaseNewChapterAt() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getReleaseNewChapterAt());
        }
        if (value.getUpdateAt() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUpdateAt());
        }
        stmt.bindLong(24, value.getSource());
        stmt.bindLong(25, value.getHasPoint());
        // Slot 26 is libraryFlag. The library deletes and queries filter on this column with the
        // value 1.
        stmt.bindLong(26, value.getLibraryFlag());
      }
    };
    // Shared statements like this one are compiled once. Room hands back the cached compiled
    // statement when it is not already in use elsewhere, and creates another when it is.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLibrary = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with libraryFlag exactly 1 match. For example, rows flagged 1, 0 and 1 lose
        // the first and third, and the row flagged 0 stays.
        final String _query = "DELETE FROM bookModel where libraryFlag = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound per call in deleteBook. Every row whose bookNo equals
        // the argument is removed, not just the first one.
        final String _query = "DELETE FROM bookModel WHERE bookNo = (?)";
        return _query;
      }
    };
  }

  /**
   * Upserts one book by delegating to the shared adapter. The adapter compiles, binds, executes
   * and releases its own statement. This method only wraps that work in a transaction.
   */
  @Override
  public void insertOrUpdate(BookModel bookModel) {
    // Fails fast if the caller is inside a suspending transaction, where a blocking call like this
    // one must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE with the book's 26 bound values.
      __insertionAdapterOfBookModel.insert(bookModel);
      // Only reached if the insert did not throw. Without this call, endTransaction would roll the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Always closes the transaction. If the insert threw, the transaction was never marked
      // successful, so nothing is committed.
      __db.endTransaction();
    }
  }

  /**
   * Empties the bookModel table regardless of libraryFlag or any other column.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released last, so it is held for
    // the whole execution.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the affected row count, but this method discards it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement in the finally block keeps the cached statement available for the
      // next call, even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Removes only library books (libraryFlag = 1), using the same acquire, transaction and release
   * sequence as deleteAll.
   */
  @Override
  public void deleteLibraryBooks() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLibrary.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLibrary.release(_stmt);
    }
  }

  /**
   * Deletes by bookNo. The argument is bound before the transaction begins, and the statement is
   * released only after endTransaction. For example, deleteBook("B7") removes every row whose
   * bookNo is "B7", and removes nothing if no row has it.
   */
  @Override
  public void deleteBook(String bookNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBook.acquire();
    // A null argument is bound as SQL NULL. Because "bookNo = NULL" is never true in SQL, a null
    // bookNo deletes no rows.
    if (bookNo == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, bookNo);
    }
    // The transaction covers only the execution step. Binding was done on the statement
    // beforehand, outside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBook.release(_stmt);
    }
  }

  /**
   * Reads every book with libraryFlag = 1 and rebuilds each row as a BookModel. No rows produce an
   * empty list, never null. Unlike the writes, this runs without an explicit transaction.
   */
  @Override
  public List<BookModel> getAllLibraryBooks() {
    final String _sql = "SELECT * FROM bookModel where libraryFlag = 1";
    // Takes a reusable query object sized for zero bound arguments from Room's pool. It must be
    // returned with release once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal and without asking for the results to be copied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, so the mapping does not
      // depend on the column order of SELECT *. A missing column throws here instead of misreading
      // data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "userNo");
      final int _cursorIndexOfBookNo = CursorUtil.getColumnIndexOrThrow(_cursor, "bookNo");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
      final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookType");
      final int _cursorIndexOfBriefIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "briefIntroduction");
      final int _cursorIndexOfCoverImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageUrl");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
      final int _cursorIndexOfReaders = CursorUtil.getColumnIndexOrThrow(_cursor, "readers");
      final int _cursorIndexOfSellingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPoint");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfReadRate = CursorUtil.getColumnIndexOrThrow(_cursor, "readRate");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
      final int _cursorIndexOfRebate = CursorUtil.getColumnIndexOrThrow(_cursor, "rebate");
      final int _cursorIndexOfWords = CursorUtil.getColumnIndexOrThrow(_cursor, "words");
      final int _cursorIndexOfLastRead = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRead");
      final int _cursorIndexOfLastChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapter");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfReleaseNewChapterAt = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseNewChapterAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfHasPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPoint");
      final int _cursorIndexOfLibraryFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "libraryFlag");
      // The list is pre-sized to the cursor's row count. Each loop pass adds exactly one item, so
      // the list ends with that many items.
      final List<BookModel> _result = new ArrayList<BookModel>(_cursor.getCount());
      // moveToNext starts before the first row and returns false past the last, so every row is
      // visited exactly once.
      while (_cursor.moveToNext()) {
        final BookModel _item;
        _item = new BookModel();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUserNo;
        if (_cursor.isNull(_cursorIndexOfUserNo)) {
          _tmpUserNo = null;
        } else {
          _tmpUserNo = _cursor.getString(_cursorIndexOfUserNo);
        }
        _item.setUserNo(_tmpUserNo);
        final String _tmpBookNo;
        if (_cursor.isNull(_cursorIndexOfBookNo)) {
          _tmpBookNo = null;
        } else {
          _tmpBookNo = _cursor.getString(_cursorIndexOfBookNo);
        }
        _item.setBookNo(_tmpBookNo);
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        _item.setAuthorName(_tmpAuthorName);
        final int _tmpBookType;
        _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
        _item.setBookType(_tmpBookType);
        final String _tmpBriefIntroduction;
        if (_cursor.isNull(_cursorIndexOfBriefIntroduction)) {
          _tmpBriefIntroduction = null;
        } else {
          _tmpBriefIntroduction = _cursor.getString(_cursorIndexOfBriefIntroduction);
        }
        _item.setBriefIntroduction(_tmpBriefIntroduction);
        final String _tmpCoverImageUrl;
        if (_cursor.isNull(_cursorIndexOfCoverImageUrl)) {
          _tmpCoverImageUrl = null;
        } else {
          _tmpCoverImageUrl = _cursor.getString(_cursorIndexOfCoverImageUrl);
        }
        _item.setCoverImageUrl(_tmpCoverImageUrl);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final int _tmpPublishStatus;
        _tmpPublishStatus = _cursor.getInt(_cursorIndexOfPublishStatus);
        _item.setPublishStatus(_tmpPublishStatus);
        final int _tmpReaders;
        _tmpReaders = _cursor.getInt(_cursorIndexOfReaders);
        _item.setReaders(_tmpReaders);
        final String _tmpSellingPoint;
        if (_cursor.isNull(_cursorIndexOfSellingPoint)) {
          _tmpSellingPoint = null;
        } else {
          _tmpSellingPoint = _cursor.getString(_cursorIndexOfSellingPoint);
        }
        _item.setSellingPoint(_tmpSellingPoint);
        // The raw tags text is read with the same null check as other strings. The null or string
        // is then handed to the converter, which decides what list, if any, a missing value
        // becomes.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTags);
        }
        final List<TagNewModel> _tmpTags;
        // This is the inverse of the fromList call in bind, so a tag list survives a write
        // followed by a read only as far as the converter round-trips it.
        _tmpTags = tagsConverter.fromString(_tmp);
        _item.setTags(_tmpTags);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final int _tmpReadRate;
        _tmpReadRate = _cursor.getInt(_cursorIndexOfReadRate);
        _item.setReadRate(_tmpReadRate);
        final int _tmpReadStatus;
        _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.setReadStatus(_tmpReadStatus);
        final int _tmpRebate;
        _tmpRebate = _cursor.getInt(_cursorIndexOfRebate);
        _item.setRebate(_tmpRebate);
        final int _tmpWords;
        _tmpWords = _cursor.getInt(_cursorIndexOfWords);
        _item.setWords(_tmpWords);
        final String _tmpLastRead;
        if (_cursor.isNull(_cursorIndexOfLastRead)) {
          _tmpLastRead = null;
        } else {
          _tmpLastRead = _cursor.getString(_cursorIndexOfLastRead);
        }
        _item.setLastRead(_tmpLastRead);
        final String _tmpLastChapter;
        if (_cursor.isNull(_cursorIndexOfLastChapter)) {
          _tmpLastChapter = null;
        } else {
          _tmpLastChapter = _cursor.getString(_cursorIndexOfLastChapter);
        }
        _item.setLastChapter(_tmpLastChapter);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpCreateAt;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmpCreateAt = null;
        } else {
          _tmpCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
        }
        _item.setCreateAt(_tmpCreateAt);
        final String _tmpReleaseNewChapterAt;
        if (_cursor.isNull(_cursorIndexOfReleaseNewChapterAt)) {
          _tmpReleaseNewChapterAt = null;
        } else {
          _tmpReleaseNewChapterAt = _cursor.getString(_cursorIndexOfReleaseNewChapterAt);
        }
        _item.setReleaseNewChapterAt(_tmpReleaseNewChapterAt);
        final String _tmpUpdateAt;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmpUpdateAt = null;
        } else {
          _tmpUpdateAt = _cursor.getString(_cursorIndexOfUpdateAt);
        }
        _item.setUpdateAt(_tmpUpdateAt);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final int _tmpHasPoint;
        _tmpHasPoint = _cursor.getInt(_cursorIndexOfHasPoint);
        _item.setHasPoint(_tmpHasPoint);
        final int _tmpLibraryFlag;
        _tmpLibraryFlag = _cursor.getInt(_cursorIndexOfLibraryFlag);
        _item.setLibraryFlag(_tmpLibraryFlag);
        _result.add(_item);
      }
      // The list is fully built before returning, so callers never see the cursor.
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query happens even if a column lookup or
      // a setter throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Batch upsert in one transaction. All books are written or none are: if any insert throws, the
   * whole batch rolls back. For example, with three books where the third fails, the first two are
   * undone as well.
   */
  @Override
  public void insertOrUpdateAll(List<BookModel> bookModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the INSERT OR REPLACE once per list element, in list order,
      // so a later duplicate key replaces an earlier one.
      __insertionAdapterOfBookModel.insert(bookModels);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the single transaction that covers the whole list.
      __db.endTransaction();
    }
  }

  /**
   * Returns every row whose bookNo matches, whatever its libraryFlag. For example, a "B7" row
   * flagged 0 and a "B7" row flagged 1 are both returned. The mapping loop matches
   * getAllLibraryBooks, so any column change must be made in all three readers.
   */
  @Override
  public List<BookModel> getNormalBookByBookNo(String bookNo) {
    final String _sql = "SELECT * FROM bookModel WHERE bookNo = (?)";
    // The pooled query is sized for one argument, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in deleteBook, a null bookNo binds SQL NULL, which matches no row, so the result is an
    // empty list.
    if (bookNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "userNo");
      final int _cursorIndexOfBookNo = CursorUtil.getColumnIndexOrThrow(_cursor, "bookNo");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
      final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookType");
      final int _cursorIndexOfBriefIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "briefIntroduction");
      final int _cursorIndexOfCoverImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageUrl");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
      final int _cursorIndexOfReaders = CursorUtil.getColumnIndexOrThrow(_cursor, "readers");
      final int _cursorIndexOfSellingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPoint");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfReadRate = CursorUtil.getColumnIndexOrThrow(_cursor, "readRate");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
      final int _cursorIndexOfRebate = CursorUtil.getColumnIndexOrThrow(_cursor, "rebate");
      final int _cursorIndexOfWords = CursorUtil.getColumnIndexOrThrow(_cursor, "words");
      final int _cursorIndexOfLastRead = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRead");
      final int _cursorIndexOfLastChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapter");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfReleaseNewChapterAt = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseNewChapterAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfHasPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPoint");
      final int _cursorIndexOfLibraryFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "libraryFlag");
      // No match yields an empty list. Duplicate bookNo rows each become a separate BookModel.
      final List<BookModel> _result = new ArrayList<BookModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookModel _item;
        _item = new BookModel();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUserNo;
        if (_cursor.isNull(_cursorIndexOfUserNo)) {
          _tmpUserNo = null;
        } else {
          _tmpUserNo = _cursor.getString(_cursorIndexOfUserNo);
        }
        _item.setUserNo(_tmpUserNo);
        final String _tmpBookNo;
        if (_cursor.isNull(_cursorIndexOfBookNo)) {
          _tmpBookNo = null;
        } else {
          _tmpBookNo = _cursor.getString(_cursorIndexOfBookNo);
        }
        _item.setBookNo(_tmpBookNo);
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        _item.setAuthorName(_tmpAuthorName);
        final int _tmpBookType;
        _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
        _item.setBookType(_tmpBookType);
        final String _tmpBriefIntroduction;
        if (_cursor.isNull(_cursorIndexOfBriefIntroduction)) {
          _tmpBriefIntroduction = null;
        } else {
          _tmpBriefIntroduction = _cursor.getString(_cursorIndexOfBriefIntroduction);
        }
        _item.setBriefIntroduction(_tmpBriefIntroduction);
        final String _tmpCoverImageUrl;
        if (_cursor.isNull(_cursorIndexOfCoverImageUrl)) {
          _tmpCoverImageUrl = null;
        } else {
          _tmpCoverImageUrl = _cursor.getString(_cursorIndexOfCoverImageUrl);
        }
        _item.setCoverImageUrl(_tmpCoverImageUrl);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final int _tmpPublishStatus;
        _tmpPublishStatus = _cursor.getInt(_cursorIndexOfPublishStatus);
        _item.setPublishStatus(_tmpPublishStatus);
        final int _tmpReaders;
        _tmpReaders = _cursor.getInt(_cursorIndexOfReaders);
        _item.setReaders(_tmpReaders);
        final String _tmpSellingPoint;
        if (_cursor.isNull(_cursorIndexOfSellingPoint)) {
          _tmpSellingPoint = null;
        } else {
          _tmpSellingPoint = _cursor.getString(_cursorIndexOfSellingPoint);
        }
        _item.setSellingPoint(_tmpSellingPoint);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTags);
        }
        final List<TagNewModel> _tmpTags;
        _tmpTags = tagsConverter.fromString(_tmp);
        _item.setTags(_tmpTags);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final int _tmpReadRate;
        _tmpReadRate = _cursor.getInt(_cursorIndexOfReadRate);
        _item.setReadRate(_tmpReadRate);
        final int _tmpReadStatus;
        _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.setReadStatus(_tmpReadStatus);
        final int _tmpRebate;
        _tmpRebate = _cursor.getInt(_cursorIndexOfRebate);
        _item.setRebate(_tmpRebate);
        final int _tmpWords;
        _tmpWords = _cursor.getInt(_cursorIndexOfWords);
        _item.setWords(_tmpWords);
        final String _tmpLastRead;
        if (_cursor.isNull(_cursorIndexOfLastRead)) {
          _tmpLastRead = null;
        } else {
          _tmpLastRead = _cursor.getString(_cursorIndexOfLastRead);
        }
        _item.setLastRead(_tmpLastRead);
        final String _tmpLastChapter;
        if (_cursor.isNull(_cursorIndexOfLastChapter)) {
          _tmpLastChapter = null;
        } else {
          _tmpLastChapter = _cursor.getString(_cursorIndexOfLastChapter);
        }
        _item.setLastChapter(_tmpLastChapter);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpCreateAt;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmpCreateAt = null;
        } else {
          _tmpCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
        }
        _item.setCreateAt(_tmpCreateAt);
        final String _tmpReleaseNewChapterAt;
        if (_cursor.isNull(_cursorIndexOfReleaseNewChapterAt)) {
          _tmpReleaseNewChapterAt = null;
        } else {
          _tmpReleaseNewChapterAt = _cursor.getString(_cursorIndexOfReleaseNewChapterAt);
        }
        _item.setReleaseNewChapterAt(_tmpReleaseNewChapterAt);
        final String _tmpUpdateAt;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmpUpdateAt = null;
        } else {
          _tmpUpdateAt = _cursor.getString(_cursorIndexOfUpdateAt);
        }
        _item.setUpdateAt(_tmpUpdateAt);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final int _tmpHasPoint;
        _tmpHasPoint = _cursor.getInt(_cursorIndexOfHasPoint);
        _item.setHasPoint(_tmpHasPoint);
        final int _tmpLibraryFlag;
        _tmpLibraryFlag = _cursor.getInt(_cursorIndexOfLibraryFlag);
        _item.setLibraryFlag(_tmpLibraryFlag);
        _result.add(_item);
      }
      // The result holds one BookModel per matching row, in cursor order.
      return _result;
    } finally {
      // Cleanup mirrors the other readers: the cursor is closed before the pooled query goes back
      // to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Narrows getNormalBookByBookNo to library rows. Both conditions must hold, so a "B7" row
   * flagged 0 is left out. The result is still a list and may hold zero or several rows despite
   * the method name.
   */
  @Override
  public List<BookModel> getSingleLibraryBookByBookNo(String bookNo) {
    // Only the bookNo value is bound. The libraryFlag value of 1 is fixed in the SQL text.
    final String _sql = "SELECT * FROM bookModel WHERE bookNo = (?) and libraryFlag = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "userNo");
      final int _cursorIndexOfBookNo = CursorUtil.getColumnIndexOrThrow(_cursor, "bookNo");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
      final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookType");
      final int _cursorIndexOfBriefIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "briefIntroduction");
      final int _cursorIndexOfCoverImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageUrl");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
      final int _cursorIndexOfReaders = CursorUtil.getColumnIndexOrThrow(_cursor, "readers");
      final int _cursorIndexOfSellingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPoint");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfReadRate = CursorUtil.getColumnIndexOrThrow(_cursor, "readRate");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
      final int _cursorIndexOfRebate = CursorUtil.getColumnIndexOrThrow(_cursor, "rebate");
      final int _cursorIndexOfWords = CursorUtil.getColumnIndexOrThrow(_cursor, "words");
      final int _cursorIndexOfLastRead = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRead");
      final int _cursorIndexOfLastChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapter");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfReleaseNewChapterAt = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseNewChapterAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfHasPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPoint");
      final int _cursorIndexOfLibraryFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "libraryFlag");
      // Empty when no library row matches, including when bookNo is null.
      final List<BookModel> _result = new ArrayList<BookModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookModel _item;
        _item = new BookModel();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUserNo;
        if (_cursor.isNull(_cursorIndexOfUserNo)) {
          _tmpUserNo = null;
        } else {
          _tmpUserNo = _cursor.getString(_cursorIndexOfUserNo);
        }
        _item.setUserNo(_tmpUserNo);
        final String _tmpBookNo;
        if (_cursor.isNull(_cursorIndexOfBookNo)) {
          _tmpBookNo = null;
        } else {
          _tmpBookNo = _cursor.getString(_cursorIndexOfBookNo);
        }
        _item.setBookNo(_tmpBookNo);
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        _item.setAuthorName(_tmpAuthorName);
        final int _tmpBookType;
        _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
        _item.setBookType(_tmpBookType);
        final String _tmpBriefIntroduction;
        if (_cursor.isNull(_cursorIndexOfBriefIntroduction)) {
          _tmpBriefIntroduction = null;
        } else {
          _tmpBriefIntroduction = _cursor.getString(_cursorIndexOfBriefIntroduction);
        }
        _item.setBriefIntroduction(_tmpBriefIntroduction);
        final String _tmpCoverImageUrl;
        if (_cursor.isNull(_cursorIndexOfCoverImageUrl)) {
          _tmpCoverImageUrl = null;
        } else {
          _tmpCoverImageUrl = _cursor.getString(_cursorIndexOfCoverImageUrl);
        }
        _item.setCoverImageUrl(_tmpCoverImageUrl);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final int _tmpPublishStatus;
        _tmpPublishStatus = _cursor.getInt(_cursorIndexOfPublishStatus);
        _item.setPublishStatus(_tmpPublishStatus);
        final int _tmpReaders;
        _tmpReaders = _cursor.getInt(_cursorIndexOfReaders);
        _item.setReaders(_tmpReaders);
        final String _tmpSellingPoint;
        if (_cursor.isNull(_cursorIndexOfSellingPoint)) {
          _tmpSellingPoint = null;
        } else {
          _tmpSellingPoint = _cursor.getString(_cursorIndexOfSellingPoint);
        }
        _item.setSellingPoint(_tmpSellingPoint);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTags);
        }
        final List<TagNewModel> _tmpTags;
        _tmpTags = tagsConverter.fromString(_tmp);
        _item.setTags(_tmpTags);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final int _tmpReadRate;
        _tmpReadRate = _cursor.getInt(_cursorIndexOfReadRate);
        _item.setReadRate(_tmpReadRate);
        final int _tmpReadStatus;
        _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.setReadStatus(_tmpReadStatus);
        final int _tmpRebate;
        _tmpRebate = _cursor.getInt(_cursorIndexOfRebate);
        _item.setRebate(_tmpRebate);
        final int _tmpWords;
        _tmpWords = _cursor.getInt(_cursorIndexOfWords);
        _item.setWords(_tmpWords);
        final String _tmpLastRead;
        if (_cursor.isNull(_cursorIndexOfLastRead)) {
          _tmpLastRead = null;
        } else {
          _tmpLastRead = _cursor.getString(_cursorIndexOfLastRead);
        }
        _item.setLastRead(_tmpLastRead);
        final String _tmpLastChapter;
        if (_cursor.isNull(_cursorIndexOfLastChapter)) {
          _tmpLastChapter = null;
        } else {
          _tmpLastChapter = _cursor.getString(_cursorIndexOfLastChapter);
        }
        _item.setLastChapter(_tmpLastChapter);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpCreateAt;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmpCreateAt = null;
        } else {
          _tmpCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
        }
        _item.setCreateAt(_tmpCreateAt);
        final String _tmpReleaseNewChapterAt;
        if (_cursor.isNull(_cursorIndexOfReleaseNewChapterAt)) {
          _tmpReleaseNewChapterAt = null;
        } else {
          _tmpReleaseNewChapterAt = _cursor.getString(_cursorIndexOfReleaseNewChapterAt);
        }
        _item.setReleaseNewChapterAt(_tmpReleaseNewChapterAt);
        final String _tmpUpdateAt;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmpUpdateAt = null;
        } else {
          _tmpUpdateAt = _cursor.getString(_cursorIndexOfUpdateAt);
        }
        _item.setUpdateAt(_tmpUpdateAt);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final int _tmpHasPoint;
        _tmpHasPoint = _cursor.getInt(_cursorIndexOfHasPoint);
        _item.setHasPoint(_tmpHasPoint);
        final int _tmpLibraryFlag;
        _tmpLibraryFlag = _cursor.getInt(_cursorIndexOfLibraryFlag);
        _item.setLibraryFlag(_tmpLibraryFlag);
        _result.add(_item);
      }
      // Returned only after every matching row is mapped.
      return _result;
    } finally {
      // Runs whether or not mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that no converter instances need to be supplied from outside. The tags converter is
   * created directly in the tagsConverter field with its no-argument constructor.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
