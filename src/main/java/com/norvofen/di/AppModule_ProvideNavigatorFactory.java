/*
 * Supplies a Navigator by calling the module's provideNavigator on every get, with no caching of
 * its own. checkNotNullFromProvides turns a null return from the module into a
 * NullPointerException.
 */
package com.norvofen.di;

import com.norvofen.common.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final AppModule module;

  public AppModule_ProvideNavigatorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return provideNavigator(module);
  }

  public static AppModule_ProvideNavigatorFactory create(AppModule module) {
    return new AppModule_ProvideNavigatorFactory(module);
  }

  public static Navigator provideNavigator(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator());
  }
}
