/*
 * Activity with no behaviour beyond declaring a schedule-update broadcast action constant.
 */
package com.norvofen.Activities;

import androidx.appcompat.app.AppCompatActivity;

public class UpdateScheduleAct extends AppCompatActivity
{
	public static final String SCHEDULE_UPDATE_BROADCAST = "SCHEDULE_UPDATE_BROADCAST";

}
