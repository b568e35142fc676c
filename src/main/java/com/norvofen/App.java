/*
 * Application object: onCreate stores the instance for getInstance, builds the Dagger component
 * and initialises the image loader before any activity of the process runs. One Navigator lives
 * for the whole process, so every caller shares it. The schedule update client is built lazily and
 * kept until the server address in Preferences differs from the one it was built with.
 */
package com.norvofen;

import android.app.Application;

import com.norvofen.Data.Preferences;
import com.norvofen.Network.UpdateScheduleService;
import com.norvofen.common.Navigator;
import com.norvofen.di.AppComponent;
import com.norvofen.di.AppModule;
import com.norvofen.di.DaggerAppComponent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: holds the Dagger component, the one Navigator that RoutePointsKActivity collects
 * from, and the Retrofit client of the schedule update server.
 */
public class App extends Application {
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static App instance;

    private AppComponent appComponent;
    private final Navigator navigator = new Navigator();
    private UpdateScheduleService updateScheduleService;
    private String updateScheduleServiceUrl;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    /**
     * The client is built for the server address in Preferences, and again when that setting changes.
     */
    public UpdateScheduleService getUpdateScheduleService() {
        String url = Preferences.getUpdateServerUrl(this);
        // Compared with equals, so an address that differs only by case or a trailing slash counts
        // as a change and rebuilds the client.
        if (updateScheduleService == null || !url.equals(updateScheduleServiceUrl)) {
            // Retrofit rejects a base URL that does not end in "/", so the stored address must end
            // with one.
            updateScheduleService = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(UpdateScheduleService.class);
            updateScheduleServiceUrl = url;
        }
        return updateScheduleService;
    }
}
