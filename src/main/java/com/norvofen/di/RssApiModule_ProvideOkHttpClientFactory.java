/*
 * Assembles an OkHttpClient from the module, a Context and an HttpLoggingInterceptor, each taken
 * from its own provider. Both dependencies are fetched on every get before the module is called,
 * with the context fetched first.
 */
package com.norvofen.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RssApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RssApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public RssApiModule_ProvideOkHttpClientFactory(RssApiModule module,
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, contextProvider.get(), loggingInterceptorProvider.get());
  }

  public static RssApiModule_ProvideOkHttpClientFactory create(RssApiModule module,
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new RssApiModule_ProvideOkHttpClientFactory(module, contextProvider, loggingInterceptorProvider);
  }

  /**
   * Static path that get uses and that can also be called directly; it rejects a null client with
   * NullPointerException. In DaggerAppComponent this factory sits between the context and
   * interceptor providers and the RSS network service factory, which consumes the client.
   */
  public static OkHttpClient provideOkHttpClient(RssApiModule instance, Context context,
      HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(context, loggingInterceptor));
  }
}
