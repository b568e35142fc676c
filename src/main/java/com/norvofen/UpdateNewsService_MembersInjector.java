/*
 * Fills the four injected fields of an UpdateNewsService: the RSS DAO, the shared network-status
 * LiveData, the RSS network service and the feed date format. The constructor, or create, stores
 * one Provider per dependency. injectMembers then asks each provider for a value and hands it to
 * the matching static inject method, which writes it straight into the service's field. The static
 * methods can also be called on their own to set a single field. They assign the fields directly,
 * so those fields must be reachable from this package.
 */
package com.norvofen;

import androidx.lifecycle.MutableLiveData;

import com.norvofen.rss.db.RssDao;
import com.norvofen.rss.network.RssNetworkService;
import com.norvofen.rss.viewModel.NetworkStatus;

import dagger.MembersInjector;

import java.text.SimpleDateFormat;

import javax.inject.Named;
import javax.inject.Provider;

public final class UpdateNewsService_MembersInjector implements MembersInjector<UpdateNewsService> {
  private final Provider<RssDao> mRssDaoProvider;

  private final Provider<MutableLiveData<NetworkStatus>> mNetworkStatusLiveDataProvider;

  private final Provider<RssNetworkService> mRssNetworkServiceProvider;

  private final Provider<SimpleDateFormat> mSimpleDateFormatProvider;

  public UpdateNewsService_MembersInjector(Provider<RssDao> mRssDaoProvider,
      Provider<MutableLiveData<NetworkStatus>> mNetworkStatusLiveDataProvider,
      Provider<RssNetworkService> mRssNetworkServiceProvider,
      Provider<SimpleDateFormat> mSimpleDateFormatProvider) {
    this.mRssDaoProvider = mRssDaoProvider;
    this.mNetworkStatusLiveDataProvider = mNetworkStatusLiveDataProvider;
    this.mRssNetworkServiceProvider = mRssNetworkServiceProvider;
    this.mSimpleDateFormatProvider = mSimpleDateFormatProvider;
  }

  public static MembersInjector<UpdateNewsService> create(Provider<RssDao> mRssDaoProvider,
      Provider<MutableLiveData<NetworkStatus>> mNetworkStatusLiveDataProvider,
      Provider<RssNetworkService> mRssNetworkServiceProvider,
      Provider<SimpleDateFormat> mSimpleDateFormatProvider) {
    return new UpdateNewsService_MembersInjector(mRssDaoProvider, mNetworkStatusLiveDataProvider, mRssNetworkServiceProvider, mSimpleDateFormatProvider);
  }

  @Override
  public void injectMembers(UpdateNewsService instance) {
    // get is called on every injection, so whether two services share an instance depends on how
    // each provider is scoped.
    injectMRssDao(instance, mRssDaoProvider.get());
    injectMNetworkStatusLiveData(instance, mNetworkStatusLiveDataProvider.get());
    injectMRssNetworkService(instance, mRssNetworkServiceProvider.get());
    injectMSimpleDateFormat(instance, mSimpleDateFormatProvider.get());
  }

  public static void injectMRssDao(UpdateNewsService instance, RssDao mRssDao) {
    instance.mRssDao = mRssDao;
  }

  public static void injectMNetworkStatusLiveData(UpdateNewsService instance,
      MutableLiveData<NetworkStatus> mNetworkStatusLiveData) {
    instance.mNetworkStatusLiveData = mNetworkStatusLiveData;
  }

  public static void injectMRssNetworkService(UpdateNewsService instance,
      RssNetworkService mRssNetworkService) {
    instance.mRssNetworkService = mRssNetworkService;
  }

  /**
   * The qualifier means this field takes the SimpleDateFormat bound under the name FeedDateFormat,
   * not any other SimpleDateFormat in the graph.
   */
  @Named("FeedDateFormat")
  public static void injectMSimpleDateFormat(UpdateNewsService instance,
      SimpleDateFormat mSimpleDateFormat) {
    instance.mSimpleDateFormat = mSimpleDateFormat;
  }
}
