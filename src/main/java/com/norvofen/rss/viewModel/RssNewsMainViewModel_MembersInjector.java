/*
 * Fills three fields of an existing RssNewsMainViewModel: injectMembers asks each provider for a
 * value, in the order resources, RssDao, network-status LiveData, and hands each one to a static
 * inject method that assigns it to the view model. create and the constructor only store the
 * providers, and nothing is fetched until injectMembers runs. The fields are written directly, so
 * they must stay visible to this package.
 */
package com.norvofen.rss.viewModel;

import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;

import com.norvofen.rss.db.RssDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RssNewsMainViewModel_MembersInjector implements MembersInjector<RssNewsMainViewModel> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<RssDao> rssDaoProvider;

  private final Provider<MutableLiveData<NetworkStatus>> networkStatusLiveDataProvider;

  public RssNewsMainViewModel_MembersInjector(Provider<Resources> resourcesProvider,
      Provider<RssDao> rssDaoProvider,
      Provider<MutableLiveData<NetworkStatus>> networkStatusLiveDataProvider) {
    this.resourcesProvider = resourcesProvider;
    this.rssDaoProvider = rssDaoProvider;
    this.networkStatusLiveDataProvider = networkStatusLiveDataProvider;
  }

  public static MembersInjector<RssNewsMainViewModel> create(Provider<Resources> resourcesProvider,
      Provider<RssDao> rssDaoProvider,
      Provider<MutableLiveData<NetworkStatus>> networkStatusLiveDataProvider) {
    return new RssNewsMainViewModel_MembersInjector(resourcesProvider, rssDaoProvider, networkStatusLiveDataProvider);
  }

  @Override
  public void injectMembers(RssNewsMainViewModel instance) {
    // The providers are asked anew on every call, so injecting a second view model gets whatever
    // each provider returns at that moment.
    injectResources(instance, resourcesProvider.get());
    injectRssDao(instance, rssDaoProvider.get());
    injectNetworkStatusLiveData(instance, networkStatusLiveDataProvider.get());
  }

  /**
   * These static setters let a caller set one field with a value it already holds, without going
   * through a provider.
   */
  public static void injectResources(RssNewsMainViewModel instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectRssDao(RssNewsMainViewModel instance, RssDao rssDao) {
    instance.rssDao = rssDao;
  }

  public static void injectNetworkStatusLiveData(RssNewsMainViewModel instance,
      MutableLiveData<NetworkStatus> networkStatusLiveData) {
    instance.networkStatusLiveData = networkStatusLiveData;
  }
}
