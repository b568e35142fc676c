/*
 * Background check for a newer schedule, run at most once a day unless forced. The worker compares
 * server version codes with those stored in Preferences and returns true, false, or null on a
 * network failure. onPostExecute turns that into a broadcast, or into a toast only when the user
 * forced the check.
 */
package com.norvofen;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.norvofen.Data.Preferences;
import com.norvofen.Dto.ScheduleVersionDto;

import java.io.IOException;
import java.util.Calendar;

public class CheckScheduleAsyncTask extends AsyncTask<Void, Void, Boolean>
{
	/**
	 * 1000 * 60 * 60 * 24 = 86,400,000 ms, one day.
	 */
	public static final int MIN_UPDATE_PERIOD_CHECK = 1000 * 60 * 60 * 24;
	public static final String TAG = "CheckScheduleAsyncTask";

	private Context context;
	private boolean forceUpdate;

	public CheckScheduleAsyncTask(Context context, boolean forceUpdate)
	{
		// The application context is kept so the task does not hold on to a calling Activity.
		this.context = context.getApplicationContext();
		this.forceUpdate = forceUpdate;
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		Calendar now = Calendar.getInstance();
		long lastUpdateTime = Preferences.getLastScheduleCheckUpdate(context);
		long difference = now.getTimeInMillis() - lastUpdateTime;

		boolean scheduleUpdateAvailable = false;

		// For example, a last check 25 hours ago passes; one 2 hours ago is skipped and returns
		// false unless forceUpdate.
		if(difference > MIN_UPDATE_PERIOD_CHECK || forceUpdate)
		{
			try
			{
				ScheduleVersionDto scheduleVersionDto = UpdateScheduleManager.getScheduleVersion();
				// The timestamp is saved only after a successful fetch, so an IOException leaves
				// it unchanged and the next run tries again.
				Preferences.setLastScheduleUpdateCheck(context, now.getTimeInMillis());

				// The minimum supported app version is stored only when the main schedule code is
				// newer, not for an av-only update.
				if(scheduleVersionDto.getCode() > Preferences.getScheduleCode(context))
				{
					// Доступно обновление расписания
					Preferences.setAppVersionSupported(context, scheduleVersionDto.getMinVersionApp());
					scheduleUpdateAvailable = true;
				}

				if(scheduleVersionDto.getAvCode() > Preferences.getAvScheduleCode(context))
				{
					// Доступно обновление av-расписания
					scheduleUpdateAvailable = true;
				}
			}
			catch(IOException ex)
			{
				Log.e(TAG, "Check schedule update error", ex);
				// null tells onPostExecute that the check failed.
				return null;
			}
		}

		return scheduleUpdateAvailable;
	}

	@Override
	protected void onPostExecute(Boolean scheduleUpdateAvailable)
	{
		super.onPostExecute(scheduleUpdateAvailable);

		if(scheduleUpdateAvailable == null)
		{
			// A failed check is reported only when the user asked for it.
			if(forceUpdate)
				Toast.makeText(context, R.string.MainMenuAct_UpdateDialog_ErrorMessage, Toast.LENGTH_LONG).show();
		}
		else if(scheduleUpdateAvailable)
		{
			// Receivers must register for this exact action string to learn of an update.
			Intent intent = new Intent("SCHEDULE_UPDATE_BROADCAST");
			context.sendBroadcast(intent);
		}
		else if(forceUpdate)
		{
			Toast.makeText(context, R.string.MainMenuAct_UpdateDialog_AlreadyUpdated, Toast.LENGTH_LONG).show();
		}
	}
}
