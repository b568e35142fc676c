/*
 * Wires the app's object graph and fills the dependencies of two RSS view models, the news update
 * service and the route search view model. The Builder collects the modules, and initialize turns
 * each module method into a provider linked to the providers it needs. The inject methods then
 * read those providers and pass the results to each target's members injector. Every provider is
 * wrapped in DoubleCheck, so each object is built on first request and the same instance is
 * returned afterwards for the life of this component.
 */
package com.norvofen.di;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;

import com.norvofen.App;
import com.norvofen.Data.DatabaseManager;
import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.UpdateNewsService;
import com.norvofen.UpdateNewsService_MembersInjector;
import com.norvofen.findroute.db.HistoryDao;
import com.norvofen.findroute.db.SearchHistoryDatabase;
import com.norvofen.findroute.viewModel.FindRouteViewModel;
import com.norvofen.findroute.viewModel.FindRouteViewModel_MembersInjector;
import com.norvofen.rss.db.RssDao;
import com.norvofen.rss.db.RssDatabase;
import com.norvofen.rss.network.RssNetworkService;
import com.norvofen.rss.viewModel.NetworkStatus;
import com.norvofen.rss.viewModel.RssNewsMainViewModel;
import com.norvofen.rss.viewModel.RssNewsMainViewModel_MembersInjector;
import com.norvofen.rss.viewModel.RssNewsViewModel;
import com.norvofen.rss.viewModel.RssNewsViewModel_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class DaggerAppComponent implements AppComponent {
  private final DaggerAppComponent appComponent = this;

  private Provider<RssDao> provideRssDaoProvider;

  private Provider<RssDatabase> provideRssDatabaseProvider;

  private Provider<App> provideAppProvider;

  private Provider<Resources> provideResourcesProvider;

  /**
   * A single LiveData instance goes to RssNewsViewModel, RssNewsMainViewModel and
   * UpdateNewsService, so a value set through one holder is visible to the other two.
   */
  private Provider<MutableLiveData<NetworkStatus>> providesNetworkStatusProvider;

  private Provider<Context> provideContextProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<RssNetworkService> provideRssNetworkServiceProvider;

  private Provider<SimpleDateFormat> providesSimpleDateFormatProvider;

  private Provider<DatabaseManager> provideDatabaseManagerProvider;

  private Provider<SearchHistoryDatabase> provideSearchHistoryDatabaseProvider;

  private Provider<HistoryDao> provideSearchHistoryDaoProvider;

  private Provider<ScheduleTimeHelper> provideScheduleTimeHelperProvider;

  /**
   * Private, so instances come only from Builder.build, which guarantees non-null modules.
   */
  private DaggerAppComponent(AppModule appModuleParam, RssApiModule rssApiModuleParam,
      DatabaseModule databaseModuleParam) {

    initialize(appModuleParam, rssApiModuleParam, databaseModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order because each factory stores the provider objects
   * passed to it at creation. Moving a line above the ones it reads would hand it a still-null
   * field. For example, the RssDao factory must follow provideRssDatabaseProvider, and the
   * OkHttpClient factory must follow both the context and logging interceptor providers. No object
   * is built here; construction waits for the first get.
   */
  private void initialize(final AppModule appModuleParam, final RssApiModule rssApiModuleParam,
      final DatabaseModule databaseModuleParam) {
    // This one App provider feeds the RSS database, resources, database manager, search history
    // database and schedule time helper, so all of them use the same App instance.
    this.provideAppProvider = DoubleCheck.provider(AppModule_ProvideAppFactory.create(appModuleParam));
    this.provideRssDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideRssDatabaseFactory.create(databaseModuleParam, provideAppProvider));
    this.provideRssDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideRssDaoFactory.create(databaseModuleParam, provideRssDatabaseProvider));
    this.provideResourcesProvider = DoubleCheck.provider(AppModule_ProvideResourcesFactory.create(appModuleParam, provideAppProvider));
    this.providesNetworkStatusProvider = DoubleCheck.provider(RssApiModule_ProvidesNetworkStatusFactory.create(rssApiModuleParam));
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
    this.provideLoggingInterceptorProvider = DoubleCheck.provider(RssApiModule_ProvideLoggingInterceptorFactory.create(rssApiModuleParam));
    // The first get on this provider also builds the context and logging interceptor if they have
    // not been built yet.
    this.provideOkHttpClientProvider = DoubleCheck.provider(RssApiModule_ProvideOkHttpClientFactory.create(rssApiModuleParam, provideContextProvider, provideLoggingInterceptorProvider));
    this.provideRssNetworkServiceProvider = DoubleCheck.provider(RssApiModule_ProvideRssNetworkServiceFactory.create(rssApiModuleParam, provideOkHttpClientProvider));
    this.providesSimpleDateFormatProvider = DoubleCheck.provider(RssApiModule_ProvidesSimpleDateFormatFactory.create(rssApiModuleParam));
    this.provideDatabaseManagerProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseManagerFactory.create(databaseModuleParam, provideAppProvider));
    this.provideSearchHistoryDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideSearchHistoryDatabaseFactory.create(databaseModuleParam, provideAppProvider));
    this.provideSearchHistoryDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideSearchHistoryDaoFactory.create(databaseModuleParam, provideSearchHistoryDatabaseProvider));
    this.provideScheduleTimeHelperProvider = DoubleCheck.provider(AppModule_ProvideScheduleTimeHelperFactory.create(appModuleParam, provideAppProvider));
  }

  /**
   * The public inject methods only delegate; the private helpers return the instance, and these
   * methods discard it.
   */
  @Override
  public void inject(RssNewsViewModel viewModel) {
    injectRssNewsViewModel(viewModel);
  }

  @Override
  public void inject(RssNewsMainViewModel viewModel) {
    injectRssNewsMainViewModel(viewModel);
  }

  @Override
  public void inject(UpdateNewsService updateNewsService) {
    injectUpdateNewsService(updateNewsService);
  }

  @Override
  public void inject(FindRouteViewModel findRouteViewModel) {
    injectFindRouteViewModel(findRouteViewModel);
  }

  private RssNewsViewModel injectRssNewsViewModel(RssNewsViewModel instance) {
    RssNewsViewModel_MembersInjector.injectRssDao(instance, provideRssDaoProvider.get());
    RssNewsViewModel_MembersInjector.injectResources(instance, provideResourcesProvider.get());
    RssNewsViewModel_MembersInjector.injectNetworkStatusLiveData(instance, providesNetworkStatusProvider.get());
    return instance;
  }

  private RssNewsMainViewModel injectRssNewsMainViewModel(RssNewsMainViewModel instance) {
    RssNewsMainViewModel_MembersInjector.injectResources(instance, provideResourcesProvider.get());
    RssNewsMainViewModel_MembersInjector.injectRssDao(instance, provideRssDaoProvider.get());
    RssNewsMainViewModel_MembersInjector.injectNetworkStatusLiveData(instance, providesNetworkStatusProvider.get());
    return instance;
  }

  /**
   * The first injection here builds the whole network chain: the context and logging interceptor,
   * then the OkHttpClient, then the RssNetworkService. Later injections reuse those same objects,
   * along with the shared DAO, LiveData and date format.
   */
  private UpdateNewsService injectUpdateNewsService(UpdateNewsService instance) {
    UpdateNewsService_MembersInjector.injectMRssDao(instance, provideRssDaoProvider.get());
    UpdateNewsService_MembersInjector.injectMNetworkStatusLiveData(instance, providesNetworkStatusProvider.get());
    UpdateNewsService_MembersInjector.injectMRssNetworkService(instance, provideRssNetworkServiceProvider.get());
    UpdateNewsService_MembersInjector.injectMSimpleDateFormat(instance, providesSimpleDateFormatProvider.get());
    return instance;
  }

  /**
   * The context injected here comes from a provider built only from AppModule, not from the App
   * provider that the databases use.
   */
  private FindRouteViewModel injectFindRouteViewModel(FindRouteViewModel instance) {
    FindRouteViewModel_MembersInjector.injectDbManager(instance, provideDatabaseManagerProvider.get());
    FindRouteViewModel_MembersInjector.injectHistoryDao(instance, provideSearchHistoryDaoProvider.get());
    FindRouteViewModel_MembersInjector.injectTimeHelper(instance, provideScheduleTimeHelperProvider.get());
    FindRouteViewModel_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  /**
   * Collects module instances; each setter rejects null with a NullPointerException, and any
   * module left unset is handled in build.
   */
  public static final class Builder {
    private AppModule appModule;

    private RssApiModule rssApiModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder rssApiModule(RssApiModule rssApiModule) {
      this.rssApiModule = Preconditions.checkNotNull(rssApiModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * AppModule has no default and must be set, or checkBuilderRequirement throws
     * IllegalStateException. RssApiModule and DatabaseModule fall back to new instances made with
     * their no-argument constructors.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (rssApiModule == null) {
        this.rssApiModule = new RssApiModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      return new DaggerAppComponent(appModule, rssApiModule, databaseModule);
    }
  }
}
