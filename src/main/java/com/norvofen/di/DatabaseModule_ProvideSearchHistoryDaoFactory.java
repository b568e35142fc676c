/*
 * Turns the SearchHistoryDatabase from dbProvider into the HistoryDao that DaggerAppComponent
 * injects into FindRouteViewModel. The database is fetched inside get, so it is built only when
 * the DAO is first needed.
 */
package com.norvofen.di;

import com.norvofen.findroute.db.HistoryDao;
import com.norvofen.findroute.db.SearchHistoryDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSearchHistoryDaoFactory implements Factory<HistoryDao> {
  private final DatabaseModule module;

  private final Provider<SearchHistoryDatabase> dbProvider;

  public DatabaseModule_ProvideSearchHistoryDaoFactory(DatabaseModule module,
      Provider<SearchHistoryDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public HistoryDao get() {
    return provideSearchHistoryDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideSearchHistoryDaoFactory create(DatabaseModule module,
      Provider<SearchHistoryDatabase> dbProvider) {
    return new DatabaseModule_ProvideSearchHistoryDaoFactory(module, dbProvider);
  }

  /**
   * Static form for callers that already hold the database; it calls the module once and throws
   * NullPointerException if the module returns null instead of a DAO.
   */
  public static HistoryDao provideSearchHistoryDao(DatabaseModule instance,
      SearchHistoryDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchHistoryDao(db));
  }
}
