/*
 * Builds a ScheduleTimeHelper from the module and the App supplied by appProvider. Each get asks
 * the provider for the App and calls the module again. Reuse of one helper therefore comes only
 * from wrapping this factory, as DaggerAppComponent does with DoubleCheck.
 */
package com.norvofen.di;

import com.norvofen.App;
import com.norvofen.Data.ScheduleTimeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideScheduleTimeHelperFactory implements Factory<ScheduleTimeHelper> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public AppModule_ProvideScheduleTimeHelperFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ScheduleTimeHelper get() {
    return provideScheduleTimeHelper(module, appProvider.get());
  }

  public static AppModule_ProvideScheduleTimeHelperFactory create(AppModule module,
      Provider<App> appProvider) {
    return new AppModule_ProvideScheduleTimeHelperFactory(module, appProvider);
  }

  /**
   * Static entry point that skips the provider; a null result from the module raises
   * NullPointerException instead of being returned.
   */
  public static ScheduleTimeHelper provideScheduleTimeHelper(AppModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleTimeHelper(app));
  }
}
