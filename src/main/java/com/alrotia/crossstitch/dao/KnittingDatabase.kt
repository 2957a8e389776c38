package com.alrotia.crossstitch.dao

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.GameStateDao
import app.db.PictureDao
import app.db.StatsDao
import app.db.WorkDao
import app.db.WorkDao2

/**
 * The app's Room database. The implementation is the hand-written KnittingDatabase_Impl, which
 * Room.databaseBuilder finds by that name.
 */
abstract class KnittingDatabase : RoomDatabase() {
    abstract fun pictureDao(): PictureDao

    abstract fun gameStateDao(): GameStateDao

    abstract fun statsDao(): StatsDao

    abstract fun workDao(): WorkDao

    abstract fun workDao2(): WorkDao2

    companion object {
        const val DATABASE_NAME = "knitting-db"

        @Volatile
        private var instance: KnittingDatabase? = null

        // One database per process, built on first use.
        fun getInstance(context: Context): KnittingDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, KnittingDatabase::class.java, DATABASE_NAME)
                    .build()
                    .also { instance = it }
            }
        }
    }
}
