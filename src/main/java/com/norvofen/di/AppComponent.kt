/*
 * Declares the Dagger graph over the app, RSS network and database modules; each inject method
 * fills the @Inject members of one view model or of the news update service.
 */
package com.norvofen.di

import com.norvofen.UpdateNewsService
import com.norvofen.findroute.viewModel.FindRouteViewModel
import com.norvofen.rss.viewModel.RssNewsMainViewModel
import com.norvofen.rss.viewModel.RssNewsViewModel

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, RssApiModule::class, DatabaseModule::class])
interface AppComponent {
    fun inject(rssNewsViewModel: RssNewsViewModel)
    fun inject(rssNewsMainViewModel: RssNewsMainViewModel)
    fun inject(updateNewsService: UpdateNewsService)
    fun inject(findRouteViewModel: FindRouteViewModel)
}
