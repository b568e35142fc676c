/*
 * Supplies the MutableLiveData of NetworkStatus from the module, which is its only input. The
 * class keeps nothing between calls. The single LiveData shared by the RSS view models and the
 * update service comes from the DoubleCheck wrapper around this factory.
 */
package com.norvofen.di;

import androidx.lifecycle.MutableLiveData;

import com.norvofen.rss.viewModel.NetworkStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RssApiModule_ProvidesNetworkStatusFactory implements Factory<MutableLiveData<NetworkStatus>> {
  private final RssApiModule module;

  public RssApiModule_ProvidesNetworkStatusFactory(RssApiModule module) {
    this.module = module;
  }

  @Override
  public MutableLiveData<NetworkStatus> get() {
    return providesNetworkStatus(module);
  }

  public static RssApiModule_ProvidesNetworkStatusFactory create(RssApiModule module) {
    return new RssApiModule_ProvidesNetworkStatusFactory(module);
  }

  public static MutableLiveData<NetworkStatus> providesNetworkStatus(RssApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesNetworkStatus());
  }
}
