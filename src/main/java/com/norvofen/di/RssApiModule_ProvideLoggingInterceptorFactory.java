/*
 * Dagger Factory for HttpLoggingInterceptor. get calls provideLoggingInterceptor on the stored
 * RssApiModule and rejects a null result. Each get calls the module again, so sharing one
 * interceptor depends on the module or its scope.
 */
package com.norvofen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RssApiModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final RssApiModule module;

  public RssApiModule_ProvideLoggingInterceptorFactory(RssApiModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static RssApiModule_ProvideLoggingInterceptorFactory create(RssApiModule module) {
    return new RssApiModule_ProvideLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(RssApiModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
  }
}
