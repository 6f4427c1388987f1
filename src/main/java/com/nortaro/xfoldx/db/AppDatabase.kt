/*
 * Room database over bookmark, PDF and search-history tables, with a DAO accessor for each. The
 * companion keeps one open instance per Application. getInstance builds it on first use, or closes
 * it and rebuilds it when called with a different application context. initialize only warms it
 * up. Every caller shares that instance, so DAOs should come from getInstance rather than from a
 * separately built database.
 */
package com.nortaro.xfoldx.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.nortaro.xfoldx.bean.BookMarkBean
import com.nortaro.xfoldx.bean.PdfBean
import com.nortaro.xfoldx.bean.SearchHistoryBean
import converters.Converters
import app.storage.BookMarkDao
import app.storage.PdfDao
import app.storage.SearchHistoryDao

@Database(
  entities = [
    BookMarkBean::class,
    PdfBean::class,
    SearchHistoryBean::class
  ], version = 3, exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun bookMarkDao(): BookMarkDao
    abstract fun pdfDao(): PdfDao
    abstract fun searchHistoryDao(): SearchHistoryDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null
        // The Application the open database belongs to; a new process opens its own.
        private var openedFor: Context? = null

        /**
         * Opens the app's database once at start-up; later getInstance calls return the same one.
         */
        fun initialize(context: Context) {
            getInstance(context)
        }

        fun getInstance(context: Context): AppDatabase {
            var db = instance

            // This is the fast path, without the lock. The identity comparison means any different
            // Application object forces a reopen, even an equal one.
            if (db == null || openedFor !== context.applicationContext) {
                synchronized(this) {
                    db = instance

                    // The check runs again under the lock because another thread may have opened
                    // the database between the first check and here. Without it, two instances
                    // would be built.
                    if (db == null || openedFor !== context.applicationContext) {
                        instance?.close()
                        // With fallbackToDestructiveMigration, Room drops and recreates the tables
                        // when the stored schema version differs from 3 and no migration is given,
                        // so stored rows are lost.
                        db = Room.databaseBuilder(
                          context,
                          AppDatabase::class.java,
                          "file-manager-db"
                        ).addCallback(DatabaseCreateCallback())
                          .fallbackToDestructiveMigration()
                          .build()

                        instance = db
                        openedFor = context.applicationContext
                    }
                }
            }

            return db!!
        }
    }
}
