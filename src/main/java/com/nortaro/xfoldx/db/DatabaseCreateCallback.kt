/*
 * Room creation callback whose onCreate only runs the base behaviour and adds no seed data.
 */
package com.nortaro.xfoldx.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseCreateCallback: RoomDatabase.Callback() {
    
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
    }
}
