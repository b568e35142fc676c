/*
 * Returns the SimpleDateFormat built by the module's providesSimpleDateFormat, calling it again on
 * each get and throwing NullPointerException if it returns null. DaggerAppComponent wraps this
 * factory in DoubleCheck and injects that single formatter into UpdateNewsService.
 */
package com.norvofen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

public final class RssApiModule_ProvidesSimpleDateFormatFactory implements Factory<SimpleDateFormat> {
  private final RssApiModule module;

  public RssApiModule_ProvidesSimpleDateFormatFactory(RssApiModule module) {
    this.module = module;
  }

  @Override
  public SimpleDateFormat get() {
    return providesSimpleDateFormat(module);
  }

  public static RssApiModule_ProvidesSimpleDateFormatFactory create(RssApiModule module) {
    return new RssApiModule_ProvidesSimpleDateFormatFactory(module);
  }

  public static SimpleDateFormat providesSimpleDateFormat(RssApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesSimpleDateFormat());
  }
}
