/*
 * Declares Retrofit endpoints that each return an unexecuted Call whose body is converted into a
 * Feed, so the caller must execute or enqueue it. One endpoint takes its path as an argument, and
 * the rest use fixed paths.
 */
package com.norvofen.rss.network

import com.norvofen.rss.network.dto.Feed
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface RssNetworkService {

    /**
     * The path is relative, so it resolves against the base URL's path, and the value is
     * path-encoded, so a slash in it is escaped instead of splitting segments.
     */
    @GET("{feed}")
    fun getFeed(@Path("feed") feed: String): Call<Feed?>

    /**
     * The leading slash makes this path, and every fixed path below, replace any path in the base
     * URL.
     */
    @GET("/city/Гомель/rss/")
    fun getFeedGomel(): Call<Feed?>

    @GET("/rus/news/belarus/rss/")
    fun getFeedBelarus(): Call<Feed?>

    @GET("/rus/news/world/rss/")
    fun getFeedWorld(): Call<Feed?>

    @GET("/key/Общество/rss/")
    fun getFeedSociety(): Call<Feed?>

    @GET("/key/Экономика/rss/")
    fun getFeedEconomics(): Call<Feed?>

    @GET("/key/Политика/rss/")
    fun getFeedPolitics(): Call<Feed?>

    @GET("/key/Авто/rss/")
    fun getFeedAuto(): Call<Feed?>

    @GET("/key/Происшествия/rss/")
    fun getFeedAccident(): Call<Feed?>

    @GET("/key/Криминал/rss/")
    fun getFeedCriminal(): Call<Feed?>

    @GET("/key/Афиша/rss/")
    fun getFeedEvent(): Call<Feed?>
}
