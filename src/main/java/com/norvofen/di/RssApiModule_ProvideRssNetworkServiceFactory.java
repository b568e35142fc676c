/*
 * Creates the RssNetworkService from the module and the OkHttpClient that clientProvider returns
 * at get time, so asking for the service is what first pulls in the client and its dependencies.
 * The factory holds no instance, so sharing one service relies on the DoubleCheck wrapper in
 * DaggerAppComponent. A null from the module becomes a NullPointerException.
 */
package com.norvofen.di;

import com.norvofen.rss.network.RssNetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RssApiModule_ProvideRssNetworkServiceFactory implements Factory<RssNetworkService> {
  private final RssApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  public RssApiModule_ProvideRssNetworkServiceFactory(RssApiModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public RssNetworkService get() {
    return provideRssNetworkService(module, clientProvider.get());
  }

  public static RssApiModule_ProvideRssNetworkServiceFactory create(RssApiModule module,
      Provider<OkHttpClient> clientProvider) {
    return new RssApiModule_ProvideRssNetworkServiceFactory(module, clientProvider);
  }

  public static RssNetworkService provideRssNetworkService(RssApiModule instance,
      OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideRssNetworkService(client));
  }
}
