/*
 * Dagger MembersInjector that fills four fields of an existing FindRouteViewModel: a
 * DatabaseManager, a ScheduleTimeHelper, a Context and a HistoryDao. The constructor and create
 * only store the providers; nothing is fetched until injectMembers runs. injectMembers takes one
 * value from each provider, in the order listed, and hands it to a static inject method. That
 * method writes the field directly, so those fields must be visible from this package.
 */
package com.norvofen.findroute.viewModel;

import android.content.Context;

import com.norvofen.Data.DatabaseManager;
import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.findroute.db.HistoryDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindRouteViewModel_MembersInjector implements MembersInjector<FindRouteViewModel> {
  private final Provider<DatabaseManager> dbManagerProvider;

  private final Provider<ScheduleTimeHelper> timeHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<HistoryDao> historyDaoProvider;

  public FindRouteViewModel_MembersInjector(Provider<DatabaseManager> dbManagerProvider,
      Provider<ScheduleTimeHelper> timeHelperProvider, Provider<Context> contextProvider,
      Provider<HistoryDao> historyDaoProvider) {
    this.dbManagerProvider = dbManagerProvider;
    this.timeHelperProvider = timeHelperProvider;
    this.contextProvider = contextProvider;
    this.historyDaoProvider = historyDaoProvider;
  }

  public static MembersInjector<FindRouteViewModel> create(
      Provider<DatabaseManager> dbManagerProvider, Provider<ScheduleTimeHelper> timeHelperProvider,
      Provider<Context> contextProvider, Provider<HistoryDao> historyDaoProvider) {
    return new FindRouteViewModel_MembersInjector(dbManagerProvider, timeHelperProvider, contextProvider, historyDaoProvider);
  }

  @Override
  public void injectMembers(FindRouteViewModel instance) {
    // Each get asks its provider anew, so an unscoped binding gives a new instance on every
    // injection.
    injectDbManager(instance, dbManagerProvider.get());
    injectTimeHelper(instance, timeHelperProvider.get());
    injectContext(instance, contextProvider.get());
    injectHistoryDao(instance, historyDaoProvider.get());
  }

  /**
   * Static so a single field can be injected with a value the caller already holds.
   */
  public static void injectDbManager(FindRouteViewModel instance, DatabaseManager dbManager) {
    instance.dbManager = dbManager;
  }

  public static void injectTimeHelper(FindRouteViewModel instance, ScheduleTimeHelper timeHelper) {
    instance.timeHelper = timeHelper;
  }

  public static void injectContext(FindRouteViewModel instance, Context context) {
    instance.context = context;
  }

  public static void injectHistoryDao(FindRouteViewModel instance, HistoryDao historyDao) {
    instance.historyDao = historyDao;
  }
}
