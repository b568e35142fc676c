/*
 * Produces a DatabaseManager from the module and the App taken from appProvider on every get. The
 * factory keeps no instance of its own, so DaggerAppComponent wraps it in DoubleCheck to share one
 * manager. The static method can be called directly and rejects a null module result.
 */
package com.norvofen.di;

import com.norvofen.App;
import com.norvofen.Data.DatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseManagerFactory implements Factory<DatabaseManager> {
  private final DatabaseModule module;

  private final Provider<App> appProvider;

  public DatabaseModule_ProvideDatabaseManagerFactory(DatabaseModule module,
      Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public DatabaseManager get() {
    return provideDatabaseManager(module, appProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseManagerFactory create(DatabaseModule module,
      Provider<App> appProvider) {
    return new DatabaseModule_ProvideDatabaseManagerFactory(module, appProvider);
  }

  public static DatabaseManager provideDatabaseManager(DatabaseModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseManager(app));
  }
}
