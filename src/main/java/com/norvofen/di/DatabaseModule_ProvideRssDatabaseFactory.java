/*
 * Creates the RssDatabase by passing the App from appProvider to the module. Each get repeats the
 * module call, so having a single database relies on the DoubleCheck wrapper applied in
 * DaggerAppComponent. The static method makes the module call without a factory and fails with
 * NullPointerException on a null result.
 */
package com.norvofen.di;

import com.norvofen.App;
import com.norvofen.rss.db.RssDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideRssDatabaseFactory implements Factory<RssDatabase> {
  private final DatabaseModule module;

  private final Provider<App> appProvider;

  public DatabaseModule_ProvideRssDatabaseFactory(DatabaseModule module,
      Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public RssDatabase get() {
    return provideRssDatabase(module, appProvider.get());
  }

  public static DatabaseModule_ProvideRssDatabaseFactory create(DatabaseModule module,
      Provider<App> appProvider) {
    return new DatabaseModule_ProvideRssDatabaseFactory(module, appProvider);
  }

  public static RssDatabase provideRssDatabase(DatabaseModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.provideRssDatabase(app));
  }
}
