/*
 * Gives an existing RssNewsViewModel its resources, its RssDao and the network-status LiveData.
 * The constructor and create keep only the three providers, and injectMembers later reads one
 * value from each and assigns it through the matching static method. The assignments are direct
 * field writes, so the fields cannot be private.
 */
package com.norvofen.rss.viewModel;

import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;

import com.norvofen.rss.db.RssDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RssNewsViewModel_MembersInjector implements MembersInjector<RssNewsViewModel> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<RssDao> rssDaoProvider;

  private final Provider<MutableLiveData<NetworkStatus>> networkStatusLiveDataProvider;

  public RssNewsViewModel_MembersInjector(Provider<Resources> resourcesProvider,
      Provider<RssDao> rssDaoProvider,
      Provider<MutableLiveData<NetworkStatus>> networkStatusLiveDataProvider) {
    this.resourcesProvider = resourcesProvider;
    this.rssDaoProvider = rssDaoProvider;
    this.networkStatusLiveDataProvider = networkStatusLiveDataProvider;
  }

  public static MembersInjector<RssNewsViewModel> create(Provider<Resources> resourcesProvider,
      Provider<RssDao> rssDaoProvider,
      Provider<MutableLiveData<NetworkStatus>> networkStatusLiveDataProvider) {
    return new RssNewsViewModel_MembersInjector(resourcesProvider, rssDaoProvider, networkStatusLiveDataProvider);
  }

  @Override
  public void injectMembers(RssNewsViewModel instance) {
    // The order of the three calls matters only if a provider depends on another; each get runs
    // once per injected instance.
    injectResources(instance, resourcesProvider.get());
    injectRssDao(instance, rssDaoProvider.get());
    injectNetworkStatusLiveData(instance, networkStatusLiveDataProvider.get());
  }

  /**
   * These can be called on their own to set a single field, for example with a value that is
   * already at hand.
   */
  public static void injectResources(RssNewsViewModel instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectRssDao(RssNewsViewModel instance, RssDao rssDao) {
    instance.rssDao = rssDao;
  }

  public static void injectNetworkStatusLiveData(RssNewsViewModel instance,
      MutableLiveData<NetworkStatus> networkStatusLiveData) {
    instance.networkStatusLiveData = networkStatusLiveData;
  }
}
