/*
 * Builds the two Room databases and hands their DAOs and a DatabaseManager to the graph; each DAO
 * provider takes its database from the database provider, so every DAO comes from the one shared
 * database instance.
 */
package com.norvofen.di

import androidx.room.Room

import com.norvofen.App
import com.norvofen.Data.DatabaseManager
import com.norvofen.findroute.db.HistoryDao
import com.norvofen.findroute.db.SearchHistoryDatabase
import com.norvofen.rss.db.RssDao
import com.norvofen.rss.db.RssDatabase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DatabaseModule {

    @Provides
    @Singleton
    fun provideRssDatabase(app: App): RssDatabase {
        // Lets DAO calls run on the main thread without Room throwing; on a schema version change
        // with no migration, tables are dropped and rebuilt, which loses stored feed rows.
        return Room.databaseBuilder(
            app,
            RssDatabase::class.java,
            "rssdb"
        )
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
    }

     @Provides
     @Singleton
     fun provideSearchHistoryDatabase(app: App): SearchHistoryDatabase {
         // Without a destructive fallback, a version change that lacks a migration makes Room
         // throw on open instead of clearing the search history.
         return Room.databaseBuilder(
             app,
             SearchHistoryDatabase::class.java,
             "searchdb"
         )
             .allowMainThreadQueries()
             .build()
     }

    @Provides
    @Singleton
    fun provideRssDao(rssDatabase: RssDatabase): RssDao {
        return rssDatabase.rssDao()
    }

    @Provides
    @Singleton
    fun provideSearchHistoryDao(db: SearchHistoryDatabase): HistoryDao {
        return db.historyDao()
    }

    @Provides
    @Singleton
    fun provideDatabaseManager(app: App): DatabaseManager {
        return DatabaseManager.getInstance(app)
    }
}
