/*
 * Room database at schema version 3 holding books, tags, chapters, user info and reading records,
 * with one shared instance per process. Callers go through getInstance and then the four DAO
 * accessors; the first call builds it with the 1→2 and 2→3 migrations so older installs upgrade in
 * place.
 */
package com.soltavan.rosymance.widget.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.soltavan.rosymance.model.bean.BookModel
import com.soltavan.rosymance.model.bean.BookRecordModel
import com.soltavan.rosymance.model.bean.TagNewModel
import com.soltavan.rosymance.model.bean.UserInfoModel
import com.soltavan.rosymance.model.read.BookChapter

/**
 * Database
 */
@Database(
    entities = [BookModel::class,
        TagNewModel::class,
        BookChapter::class,
        UserInfoModel::class,
        BookRecordModel::class],
    version = 3
)
abstract class BookDatabase : RoomDatabase() {
    abstract fun bookDao(): BookDao

    abstract fun bookChapterDao(): BookChapterDao

    abstract fun userInfoDao(): UserInfoDao

    abstract fun bookRecordDao(): BookRecordDao

    companion object {

        private const val databaseName = "book-db"

        // For Singleton instantiation
        @Volatile private var instance: BookDatabase? = null

        fun getInstance(context: Context): BookDatabase {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a database; the application context is kept instead of the
                // caller's.
                instance ?: buildDatabase(context.applicationContext).also { instance = it }
            }
        }

        private fun buildDatabase(appContext: Context): BookDatabase {

            val MIGRATION_1_2 = object : Migration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // A NOT NULL column added to a filled table needs a default, so existing
                    // chapters get point 0 and books get hasPoint 0.
                    database.execSQL("ALTER TABLE 'bookChapter' ADD COLUMN 'point' INTEGER NOT NULL DEFAULT 0")
                    database.execSQL("ALTER TABLE 'bookModel' ADD COLUMN 'hasPoint' INTEGER NOT NULL DEFAULT 0")
                }
            }

            val MIGRATION_2_3 = object : Migration(2, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Default 1 puts every book stored before version 3 on the shelf, matching the
                    // libraryFlag = 1 filters in BookDao.
                    database.execSQL("ALTER TABLE 'bookModel' ADD COLUMN 'libraryFlag' INTEGER NOT NULL DEFAULT 1")
                }
            }

            // allowMainThreadQueries lets the DAO calls run on the UI thread.
            return Room.databaseBuilder(
                appContext,
                BookDatabase::class.java,
                databaseName
            )
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .allowMainThreadQueries()
                .build()
        }


    }
}
