/*
 * Obtains an RssDao from the module, given the RssDatabase that rssDatabaseProvider yields. The
 * database is requested only inside get, so nothing upstream is built until the DAO is first asked
 * for. With a DoubleCheck-wrapped provider, every DAO comes from that one database, and a null
 * from the module ends in NullPointerException.
 */
package com.norvofen.di;

import com.norvofen.rss.db.RssDao;
import com.norvofen.rss.db.RssDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideRssDaoFactory implements Factory<RssDao> {
  private final DatabaseModule module;

  private final Provider<RssDatabase> rssDatabaseProvider;

  public DatabaseModule_ProvideRssDaoFactory(DatabaseModule module,
      Provider<RssDatabase> rssDatabaseProvider) {
    this.module = module;
    this.rssDatabaseProvider = rssDatabaseProvider;
  }

  @Override
  public RssDao get() {
    return provideRssDao(module, rssDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideRssDaoFactory create(DatabaseModule module,
      Provider<RssDatabase> rssDatabaseProvider) {
    return new DatabaseModule_ProvideRssDaoFactory(module, rssDatabaseProvider);
  }

  public static RssDao provideRssDao(DatabaseModule instance, RssDatabase rssDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideRssDao(rssDatabase));
  }
}
