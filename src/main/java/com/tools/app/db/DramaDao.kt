/*
 * Room DAO for the drama table: single lookups, inserts and deletes, plus two lists returned as
 * Flows that emit again whenever the table changes.
 */
package com.tools.app.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DramaDao {
    @Query("SELECT * FROM drama WHERE id = :id")
    fun findById(id: Long): Drama?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(drama: Drama)

    /**
     * Rows are matched by the primary key id only; other field values of the passed dramas do not
     * affect which rows go.
     */
    @Delete
    fun delete(dramas: List<Drama>)

    @Query("SELECT * FROM drama WHERE lastPlayedTime > 0 ORDER BY lastPlayedTime DESC")
    fun getRecentlyDramas(): Flow<List<Drama>>

    @Query("SELECT * FROM drama WHERE followTime > 0 ORDER BY followTime DESC")
    fun getFollowDramas(): Flow<List<Drama>>
}
