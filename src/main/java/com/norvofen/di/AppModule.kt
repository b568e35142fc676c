/*
 * Supplies app-level objects to the Dagger graph from the App instance passed to the constructor;
 * every provider is @Singleton, so each object is built once per component.
 */
package com.norvofen.di

import android.content.Context
import android.content.res.Resources

import com.norvofen.App
import com.norvofen.Data.ScheduleTimeHelper
import com.norvofen.common.Navigator

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule(val app: App) {

    @Provides
    @Singleton
    fun provideApp(): App {
        return app
    }

    @Provides
    @Singleton
    fun provideContext(): Context {
        // The application context rather than a screen's, so the injected Context lives as long as
        // the process.
        return app.applicationContext
    }

    @Provides
    @Singleton
    fun provideResources(app: App): Resources {
        return app.resources
    }

    @Provides
    @Singleton
    fun provideScheduleTimeHelper(app: App): ScheduleTimeHelper {
        return ScheduleTimeHelper(app)
    }

    @Provides
    @Singleton
    fun provideNavigator(): Navigator {
        return Navigator()
    }
}
