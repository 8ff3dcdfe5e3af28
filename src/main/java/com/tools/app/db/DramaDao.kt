package com.tools.app.db

import androidx.room.Dao
import androidx.room.Query

@Dao
interface DramaDao {
    @Query("SELECT * FROM drama WHERE id = :id")
    fun findById(id: Long): Drama?
}
