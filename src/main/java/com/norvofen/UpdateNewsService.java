package com.norvofen;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.norvofen.rss.db.RssDao;
import com.norvofen.rss.db.RssItem;
import com.norvofen.rss.network.RssNetworkService;
import com.norvofen.rss.network.dto.Feed;
import com.norvofen.rss.network.dto.FeedItem;
import com.norvofen.rss.viewModel.NetworkStatus;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Response;

/**
 * IntentService runs onHandleIntent on one worker thread, one intent at a time, so the blocking
 * network calls below are allowed there.
 */
public class UpdateNewsService extends IntentService
{
	@Inject
	RssNetworkService mRssNetworkService;

	@Inject
	RssDao mRssDao;

	@Inject
	@Named("FeedDateFormat")
	SimpleDateFormat mSimpleDateFormat;

	@Inject
	MutableLiveData<NetworkStatus> mNetworkStatusLiveData;

	public UpdateNewsService()
	{
		super("UpdateNewsService");
		// Field injection happens in the constructor, so all @Inject fields are set before any
		// intent is handled.
		App.getInstance().getAppComponent().inject(this);
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		// postValue is needed because this runs off the main thread; the status goes loading
		// first, then finished with an error text only when updateNews returns false.
		mNetworkStatusLiveData.postValue(new NetworkStatus(true, null));
		boolean isSuccess = updateNews();
		mNetworkStatusLiveData.postValue(new NetworkStatus(false, isSuccess ? null: "Error"));
	}

	/**
	 * Загружает все ленты и сохраняет их под одним каналом
	 */
	private boolean updateNews()
	{
		String channelName = getString(R.string.RssNewsAct_Rss_OdsGomel);
		List<RssItem> items = new ArrayList<>();

		// Feeds are fetched one after another; a failure in one is logged inside populateItems and
		// the rest still run, so the list may hold only some feeds or be empty. The update fails
		// only when no feed was read.
		boolean isSuccess = populateItems(items, mRssNetworkService.getFeedGomel(), getString(R.string.Rss_Gomel));
		isSuccess |= populateItems(items, mRssNetworkService.getFeedBelarus(), getString(R.string.Rss_Belarus));
		isSuccess |= populateItems(items, mRssNetworkService.getFeedWorld(), getString(R.string.Rss_World));
		isSuccess |= populateItems(items, mRssNetworkService.getFeedSociety(), getString(R.string.Rss_Society));
		isSuccess |= populateItems(items, mRssNetworkService.getFeedEconomics(), getString(R.string.Rss_Economics));
		isSuccess |= populateItems(items, mRssNetworkService.getFeedPolitics(), getString(R.string.Rss_Politics));
		isSuccess |= populateItems(items, mRssNetworkService.getFeedAuto(), getString(R.string.Rss_Auto));
		isSuccess |= populateItems(items, mRssNetworkService.getFeedAccident(), getString(R.string.Rss_Accident));
		isSuccess |= populateItems(items, mRssNetworkService.getFeedCriminal(), getString(R.string.Rss_Criminal));
		isSuccess |= populateItems(items, mRssNetworkService.getFeedEvent(), getString(R.string.Rss_Event));

		for (RssItem item: items)
		{
			// All items share one channel title; the category set in populateItems tells the feeds
			// apart.
			item.setChannelTitle(channelName);
			item.getPubDate();
		}

		mRssDao.insert(items);

		return isSuccess;
	}

	private boolean populateItems(List<RssItem> targetList, Call<Feed> feedCall, String category)
	{
		try
		{

			Response<Feed> rssFeedResponse = feedCall.execute();
			if(rssFeedResponse != null && rssFeedResponse.isSuccessful())
			{
				Feed feed = rssFeedResponse.body();
				if(feed != null && feed.getChannel() != null && feed.getChannel().getFeedItems() != null)
				{
					for(FeedItem feedItem : feed.getChannel().getFeedItems())
					{
						// Items without a link are dropped.
						if(feedItem.getLink() == null)
						{
							continue;
						}

						try
						{
							// A bad pub date drops only this item; an item without one is kept
							// undated.
							RssItem rssItem = new RssItem(feedItem.getLink(), feedItem.getTitle(), feedItem.getDescription(), feedItem.getPubDate() == null ? null : mSimpleDateFormat.parse(feedItem.getPubDate()), null, category, null, null);
							targetList.add(rssItem);
							// Runs after add, but it changes the same object, so the list holds
							// the processed item.
							processItem(rssItem);
						}
						catch(ParseException ex)
						{
							Log.d(Settings.TAG, "Parsing rss item pub date error", ex);
						}
					}
				}
				return true;
			}
		}
		catch(RuntimeException ex)
		{
			Log.e(Settings.TAG, ex.toString());
		}
		catch(IOException ex)
		{
			Log.e(Settings.TAG, ex.toString());
		}
		return false;
	}

	/**
	 * Убираем изображеия из описание, и помещаем первое из них в imageUrl
	 * @param rssItem
	 */
	private void processItem(RssItem rssItem)
	{
		if(!TextUtils.isEmpty(rssItem.getDescription()))
		{
			Document descDocument = Jsoup.parse(rssItem.getDescription());
			Elements images = descDocument.select("img");
			for(Element image : images)
			{
				// Only the first image whose src yields a non-empty URL is kept; every image is
				// still removed from the description.
				if(TextUtils.isEmpty(rssItem.getImageUrl()))
				{
					String imageUrl = image.attr("src");
					// Splits on a literal '|', e.g. "a.jpg|x" gives "a.jpg". An empty src gives an
					// empty array, so imageUrl stays empty and the next image is tried.
					String[] parts = TextUtils.split(imageUrl, Pattern.quote("|"));
					if(parts.length > 0)
					{
						// Отбрасываем всё, что после первого '|'
						imageUrl = parts[0];
					}
					rssItem.setImageUrl(imageUrl);
				}
				image.remove();
			}
			// Jsoup wraps the parsed fragment in html and body elements, so the body's inner html is
			// the cleaned fragment.
			rssItem.setDescription(descDocument.body().html());
		}
	}
}
