/*
 * Dagger Factory for Resources, which depends on App. get first takes an App from appProvider,
 * then passes it to provideResources on the stored AppModule. Whether the App is the same each
 * time depends on how that provider is scoped.
 */
package com.norvofen.di;

import android.content.res.Resources;

import com.norvofen.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public AppModule_ProvideResourcesFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Resources get() {
    // appProvider is asked again on every get, so the App comes from its provider rather than
    // being cached here.
    return provideResources(module, appProvider.get());
  }

  public static AppModule_ProvideResourcesFactory create(AppModule module,
      Provider<App> appProvider) {
    return new AppModule_ProvideResourcesFactory(module, appProvider);
  }

  public static Resources provideResources(AppModule instance, App app) {
    // Throws NullPointerException if provideResources returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideResources(app));
  }
}
