/*
 * Builds the SearchHistoryDatabase from the App given by appProvider, through the module's
 * provideSearchHistoryDatabase. The search history DAO factory calls get here, which in turn asks
 * for the App, so the chain runs App, then database, then DAO. No caching happens in this class,
 * and a null module result raises NullPointerException.
 */
package com.norvofen.di;

import com.norvofen.App;
import com.norvofen.findroute.db.SearchHistoryDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSearchHistoryDatabaseFactory implements Factory<SearchHistoryDatabase> {
  private final DatabaseModule module;

  private final Provider<App> appProvider;

  public DatabaseModule_ProvideSearchHistoryDatabaseFactory(DatabaseModule module,
      Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SearchHistoryDatabase get() {
    return provideSearchHistoryDatabase(module, appProvider.get());
  }

  public static DatabaseModule_ProvideSearchHistoryDatabaseFactory create(DatabaseModule module,
      Provider<App> appProvider) {
    return new DatabaseModule_ProvideSearchHistoryDatabaseFactory(module, appProvider);
  }

  public static SearchHistoryDatabase provideSearchHistoryDatabase(DatabaseModule instance,
      App app) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchHistoryDatabase(app));
  }
}
