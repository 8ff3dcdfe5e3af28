package com.tools.app.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.tools.app.App

@Database(entities = [Drama::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun dramaDao(): DramaDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        // Callers look single records up on the main thread (opening a drama), so it is allowed.
        fun get(): AppDatabase = instance ?: synchronized(this) {
            // The second read inside the lock keeps two threads that both saw null from each
            // building a database.
            instance ?: Room.databaseBuilder(App.app, AppDatabase::class.java, "app.db")
                .allowMainThreadQueries()
                .build().also { instance = it }
        }

        /**
         * Same single instance as get().
         */
        fun getInstance(): AppDatabase = get()
    }
}
