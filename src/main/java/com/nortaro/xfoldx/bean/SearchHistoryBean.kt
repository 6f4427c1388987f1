/*
 * Stores one search string per row in the Room table Search_History; uid defaults to 0 so that
 * Room generates the key.
 */
package com.nortaro.xfoldx.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Search_History")
data class SearchHistoryBean(
    @ColumnInfo(name = "search_history")
    var search_history: String,
    @PrimaryKey(autoGenerate = true)
    var uid: Int = 0
)
